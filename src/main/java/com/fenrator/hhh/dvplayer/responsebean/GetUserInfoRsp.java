/*
 * Holds one user's profile as public String fields, including amounts, counts, flags and ids, with
 * no behaviour.
 */
package com.fenrator.hhh.dvplayer.responsebean;

public class GetUserInfoRsp {


    /**
     * Amounts such as djUserAmount, kyUserAmount and todayAmount are text. For example, summing
     * "1.5" and "2" needs new BigDecimal on each to get 3.5.
     */
    public String djUserAmount;
    public String fansNum;
    public String account;
    public String headImg;
    public String lastLoginTime;
    public String realName;
    public String kyUserAmount;
    public String todayAmount;
    public String password;
    public String focusId;
    public String admireAmount;
    public String cardId;
    public String id;
    public String areaFullName;
    public String focusNum;
    public String enterpriseName;
    public String sex;
    public String userLevel;
    public String thumbNum;
    public String remark;
    public String userName;
    public String userAmount;
    public String vipLimit;
    public String ifFocus;
    public String ifVip;
    public String areaId;
}
