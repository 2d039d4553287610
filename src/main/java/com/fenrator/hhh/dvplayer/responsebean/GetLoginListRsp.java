/*
 * Holds a user's login result and profile values as public fields; status and focusStatus are ints
 * that read 0 when never assigned, while every other field reads null.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.io.Serializable;

public class GetLoginListRsp implements Serializable{

    public String token;
    public String userName;
    public String headImg;
    public String remark;
    public String id;
    public String type;
    public String areaFullName;
    public String account;
    public String userAmount;
    public String blessCode;
    public String culturalId;
    public int status;
    public String loginStatus;
    public String blessValue;
    public String followCount;
    public String signCount;
    public int focusStatus;
    public String fansCount;
}
