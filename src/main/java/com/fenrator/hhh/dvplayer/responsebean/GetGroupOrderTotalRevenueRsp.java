/*
 * Holds a list of open-group revenue summaries. Each has pricing, counts, dates, share, completion
 * and profit fields as Strings, plus typed sharer and creator records and a list of head images.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetGroupOrderTotalRevenueRsp {

    /**
     * One entry per group; this class does not total the profit values.
     */
    public List<OpenGroupBean> openGroup;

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
         * sysDate and completeDate are text and must be parsed before date comparisons.
         */
        public String sysDate;
        public String shareId;
        public String completeDate;
        public String concessional;
        public String profit;
        public String productId;
        public ShareUserInfoBean shareUserInfo;
        public CrateUserInfoBean crateUserInfo;
        public List<String> userHeadImgs;
        public String users;

        /**
         * The sharer and creator records share the same five String fields but are distinct types.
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
}
