/*
 * Wraps one bargainer entry with ids, name, date, price and head image, all held as Strings.
 */
package com.fenrator.hhh.dvplayer.responsebean;

public class GetBargainingDialogRsp {

    public BargainerBean bargainer;

    public static class BargainerBean {

        public String id;
        public String name;
        public String createDate;
        public String userId;
        public String orderId;
        public String price;
        public String headImg;
    }
}
