/*
 * Holds one option's title, price and ids; ischecked starts false on every new instance.
 */
package com.fenrator.hhh.dvplayer.responsebean;

public class GetVipListRsp {

    public boolean ischecked = false;
    public String memberTitle;
    public String price;
    public String id;
    public String remark;
    public String createUserId;
    public String createDate;

}
