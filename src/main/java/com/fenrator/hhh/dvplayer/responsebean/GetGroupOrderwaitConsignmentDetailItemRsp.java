/*
 * Holds a list of product orders, each with order, status and shipping fields as Strings and a
 * typed delivery address.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetGroupOrderwaitConsignmentDetailItemRsp {

    public List<ProductOrdersBean> productOrders;

    public static class ProductOrdersBean {

        public String id;
        public String orderNum;
        public String descId;
        public String count;
        public String price;
        public String createDate;
        public String endDate;
        public String state;
        public String userId;
        public String sendOut;
        public String orderType;
        public String orderAddressId;
        public String productId;
        public String openGroupId;
        /**
         * orderAddress is a typed nested object, while orderAddressId holds its id as text.
         */
        public OrderAddressBean orderAddress;

        /**
         * Address record with id, owner id, phone, name, default flag, detail and area as Strings.
         */
        public static class OrderAddressBean {

            public String id;
            public String userId;
            public String tel;
            public String name;
            public String isDefault;
            public String info;
            public String  area;
        }
    }
}
