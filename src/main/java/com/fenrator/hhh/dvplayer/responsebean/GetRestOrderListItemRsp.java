/*
 * Holds a list of product orders, each with its order address, share user and create user details,
 * and order values kept as Strings. Every nested reference starts null, so each must be checked
 * before reading through it.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetRestOrderListItemRsp {

    public List<ProductOrdersBean> productOrders;

    public static class ProductOrdersBean {

        public String userId;
        public OrderAddressBean orderAddress;
        public String createDate;
        public String orderType;
        public String price;
        public String descId;
        public String count;
        public String id;
        public String profit;
        public String discountPrice;
        public String endDate;
        /**
         * ShareUserInfoBean and CreateUserInfoBean declare the same five fields but are distinct
         * types, so one cannot be assigned to the other without copying field by field.
         */
        public ShareUserInfoBean shareUserInfo;
        public CreateUserInfoBean createUserInfo;
        public String sendOut;
        public String shareId;
        public String orderAddressId;
        public String openGroupId;
        public String payType;
        public String payDate;
        public String sendOutDate;
        public String concessional;
        public String received;
        public String bargainingCount;
        public String bargainingCountPrice;
        public String state;
        public String orderNum;
        public String productId;
        public String sysDate;
        public String usePay;
        /**
         * List<String>, so head image entries read as text without casting.
         */
        public List<String> bargainingHeadImgs;

        public static class OrderAddressBean {

            public String info;
            public String isDefault;
            public String area;
            public String name;
            public String tel;
            public String id;
            /**
             * This address class carries a state field that AddressBean in GetItemOrderDetailRsp
             * lacks.
             */
            public String state;
            public String userId;
        }

        public static class ShareUserInfoBean {

            public String account;
            public String id;
            public String headImg;
            public String userName;
            public String commission;
        }

        public static class CreateUserInfoBean {

            public String account;
            public String id;
            public String headImg;
            public String userName;
            public String commission;
        }
    }
}
