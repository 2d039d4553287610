/*
 * Response holder for one product order that nests an open-group record and a product record.
 * Every leaf value is a String, so numeric-looking fields such as count, price and groupNum arrive
 * as text. Callers must parse them before doing arithmetic or comparisons.
 */
package com.fenrator.hhh.dvplayer.responsebean;

public class GetAddItemGroup {

    public ProductOrderBean productOrder;

    public static class ProductOrderBean {

        public String id;
        public String orderNum;
        public String descId;
        /**
         * count and price are text here, so parse them before summing or multiplying.
         */
        public String count;
        public String price;
        public String createDate;
        public String state;
        public String userId;
        public String usePay;
        public OpenGroupBean openGroup;
        public ProductBean product;

        public static class OpenGroupBean {

            public String id;
            public String groupPrice;
            public String groupNum;
            public String beginDate;
            public String endDate;
            public String createUser;
            /**
             * crateUserInfo is a plain String in this bean, while other beans in the package model
             * a field of that name as a nested object.
             */
            public String crateUserInfo;
            public String state;
            public String usersNum;
            public String productId;
            public String surplus;
            /**
             * users is a single String, so any list of ids inside it has to be split by the
             * caller.
             */
            public String users;

        }

        /**
         * Product record nested in the order; it carries the prices, company details and image
         * path as Strings.
         */
        public static class ProductBean {

            public String id;
            public String buyWay;
            public String commission;
            public String companyAddress;
            public String companyContactWay;
            public String companyName;
            public String createDate;
            public String discountPrice;  // 拼团价
            public String expressFee;
            public String isItem;
            public String originalPrice;
            public String title;   // 商品标题
            public String subTitle;
            public String mainImg;
            public String updateDate;
            /**
             * storeSku is a String here, unlike the nested StoreSkuBean object used by other
             * product beans.
             */
            public String storeSku;

        }
    }
}
