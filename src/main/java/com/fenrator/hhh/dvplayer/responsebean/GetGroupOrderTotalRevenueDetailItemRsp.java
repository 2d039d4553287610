/*
 * Detail response for one open group together with the product orders placed in it. The group
 * carries share, completion and profit fields plus typed creator and sharer records. Each order
 * carries its address, payment, shipping and bargaining details with its own creator and sharer
 * records. All sharer and creator classes have identical fields but are distinct types, so values
 * cannot be assigned across them.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetGroupOrderTotalRevenueDetailItemRsp {

    public OpenGroupBean openGroup;
    /**
     * Orders belonging to the group, each with its own nested address and user records.
     */
    public List<ProductOrdersBean> productOrders;

    public static class OpenGroupBean {

        public String id;
        public String groupNo;
        public String groupPrice;
        public String groupNum;
        public String beginDate;
        public String endDate;
        public String createUser;
        public String state;
        public String usersNum;
        public String sendOutNum;
        public String groupSumPrice;
        public String surplus;
        /**
         * sysDate is a String on the group but Object on each order.
         */
        public String sysDate;
        public String shareId;
        public String shareDate;
        public String completeDate;
        public String profit;
        public String concessional;
        public String productId;
        public ShareUserInfoBean shareUserInfo;
        public CrateUserInfoBean crateUserInfo;
        public List<String> userHeadImgs;
        public String users;

        /**
         * Same five fields as CrateUserInfoBean below, kept as a separate type.
         */
        public static class ShareUserInfoBean {

            public String id;
            public String userName;
            public String headImg;
            public String account;
            public String commission;
        }

        public static class CrateUserInfoBean {

            public String id;
            public String userName;
            public String headImg;
            public String account;
            public String commission;
        }
    }

    /**
     * One order in the group, combining amounts, dates, status flags and share and bargain data as
     * Strings.
     */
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
        /**
         * profit is text, so summing the orders' profits requires parsing each value.
         */
        public String profit;
        public String productId;
        public String openGroupId;
        public OrderAddressBean orderAddress;
        public String sendOutDate;
        public String received;
        public String payDate;
        public String discountPrice;
        public String bargainingCount;
        public String bargainingCountPrice;
        /**
         * The field here is named createUserInfo, while the group's field of the same type role is
         * named crateUserInfo.
         */
        public CrateUserInfoBean createUserInfo;
        public ShareUserInfoBean shareUserInfo;
        public String shareId;
        public String payType;
        public String usePay;
        /**
         * sysDate is Object-typed on orders, unlike the String on OpenGroupBean.
         */
        public Object sysDate;
        /**
         * bargainingHeadImgs lists head images as Strings, separate from bargainingCount.
         */
        public List<String> bargainingHeadImgs;

        /**
         * Delivery address nested in the order, including a state field absent from
         * GetAddressRsp's address.
         */
        public static class OrderAddressBean {

            public String id;
            public String userId;
            public String tel;
            public String info;
            public String isDefault;
            public String name;
            public String state;
            public String area;
        }

        /**
         * These nested creator and sharer classes repeat the group's ones but are separate types.
         */
        public static class CrateUserInfoBean {

            public String id;
            public String userName;
            public String headImg;
            public String account;
            public String commission;
        }

        public static class ShareUserInfoBean {

            public String id;
            public String userName;
            public String headImg;
            public String account;
            public String commission;
        }
    }
}
