/*
 * Holds a list of open-group summaries, each with pricing, counts, dates and a typed sharer
 * record. The creator field is left as Object.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetGroupOrderListItemRsp {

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
         * crateUserInfo is Object while shareUserInfo is a typed class, so only the sharer can be
         * read without casting.
         */
        public Object crateUserInfo;
        public ShareUserInfoBean shareUserInfo;
        public String concessional;
        public String productId;
        public String users;

        /**
         * Sharer record with id, name, head image, account and commission as Strings.
         */
        public static class ShareUserInfoBean {

            public String id;
            public String userName;
            public String headImg;
            public String account;
            public String commission;
        }
    }
}
