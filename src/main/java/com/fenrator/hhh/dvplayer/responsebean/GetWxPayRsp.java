/*
 * Holds six payment parameters, all Strings and null until assigned.
 */
package com.fenrator.hhh.dvplayer.responsebean;

public class GetWxPayRsp {

    public String appid;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
    public String noncestr;
}
