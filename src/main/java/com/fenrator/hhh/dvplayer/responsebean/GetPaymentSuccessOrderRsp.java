/*
 * Holds a paid order, its order address, and the group number, product title, and creator name and
 * account that accompany it.
 */
package com.fenrator.hhh.dvplayer.responsebean;

public class GetPaymentSuccessOrderRsp {


    public OrderBean order;
    public OrderAddressBean orderAddress;
    public String groupNo;
    public String productTitle;
    public String createUserName;
    public String createUserAccount;

    public static class OrderBean {

        public String userId;
        public String productId;
        public String orderAddressId;
        public String createDate;
        public String price;
        public String count;
        public String sendOut;
        public String id;
        /**
         * descId is Object, so it can hold any value and must be type-checked before use; every
         * other order field is a String.
         */
        public Object descId;
        public String orderNum;
        public String state;
        public String openGroupId;
    }

    public static class OrderAddressBean {

        public String info;
        public String isDefault;
        public String area;
        public String name;
        public String tel;
        public String id;
        public String userId;
    }
}
