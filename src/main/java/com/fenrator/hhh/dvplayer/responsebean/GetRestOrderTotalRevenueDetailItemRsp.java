/*
 * Holds one order's revenue detail: the order with its share and create user details, the order
 * address as a separate typed object, and productUserInfo as plain text.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetRestOrderTotalRevenueDetailItemRsp {

    public OrderBean order;
    public OrderAddressBean orderAddress;
    public String productUserInfo;

    public static class OrderBean {

        public String userId;
        /**
         * Object, so any value here needs a type check; the typed address sits in the outer
         * orderAddress field.
         */
        public Object orderAddress;
        /**
         * bargainingCountPrice, sysDate and bargainingCount are Object here but Strings in
         * GetRestOrderListItemRsp, so values do not carry over between the two without conversion.
         */
        public Object bargainingCountPrice;
        public CreateUserInfoBean createUserInfo;
        public String price;
        public String descId;
        public String id;
        public String profit;
        public String discountPrice;
        public String endDate;
        public Object sysDate;
        public String openGroupId;
        public String payType;
        public String concessional;
        public ShareUserInfoBean shareUserInfo;
        public String sendOut;
        public String shareId;
        public String orderAddressId;
        public String productId;
        public String orderType;
        public String received;
        public Object bargainingCount;
        public String count;
        public String state;
        public String createDate;
        /**
         * shareDate appears only in this order variant.
         */
        public String shareDate;
        public String sendOutDate;
        public String payDate;
        public String orderNum;
        public String usePay;
        public List<String> bargainingHeadImgs;

        /**
         * Identical in shape to CreateUserInfoBean below, but a separate type.
         */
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

    public static class OrderAddressBean {

        public String info;
        public String area;
        public String name;
        public String tel;
        public String id;
        public String state;
        public String userId;
        public String isDefault;
    }
}
