/*
 * Holds a list of entries, each linking a product id and a user id with a price and a creation
 * date.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetForwardDetailRsp {

    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String productId;
        public String userId;
        public String price;
        public String createDate;
    }
}
