/*
 * Detail response for one open group. It holds the group record with its creator and participants'
 * head images, the product with its nested sku and stock, and a list of participating users.
 * Several product fields are Object rather than String. Callers must cast those and parse the
 * numeric text fields.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetGroupDetailRsp {

    public OpenGroupBean openGroup;
    public ProductBean product;
    /**
     * usersList holds typed user entries, while openGroup.users holds the same kind of data as one
     * String.
     */
    public List<UsersListBean> usersList;

    public static class UsersListBean {

        public String id;
        public String account;
        public String createDate;
        public String userName;
        public String headImg;
    }

    /**
     * Group record; groupNum, surplus and usersNum are text, so parse them before computing fill
     * levels.
     */
    public static class OpenGroupBean {

        public String id;
        public String groupNo;
        public String groupPrice;
        public String groupNum;
        public String surplus;
        public String beginDate;
        public String endDate;
        public String createUser;
        public String users;
        public String usersNum;
        public String state;
        public String productId;
        public CrateUserInfoBean crateUserInfo;
        public List<String> userHeadImgs;

        /**
         * A smaller creator record than in GetGoodsItemDetailsRsp, with only id, name, date,
         * account and head image.
         */
        public static class CrateUserInfoBean {

            public String id;
            public String userName;
            public String createDate;
            public String account;
            public String headImg;
        }
    }

    /**
     * userId and state are Object here, while GetGroupBargainingDetailRsp types them as String.
     */
    public static class ProductBean {

        public String id;
        public Object userId;
        public String title;
        public String subTitle;
        public String mainImg;
        public String buyWay;
        public String commission;
        public String isItem;
        public Object expressFee;
        public Object originalPrice;
        public Object discountPrice;
        public String companyContactWay;
        public String companyName;
        public String companyAddress;
        public String createDate;
        public String updateDate;
        public Object state;
        public Object orderNotSendOut;
        public Object orderSumPrice;
        public Object orderPayment;
        public StoreSkuBean storeSku;

        /**
         * The sku has String ownSpec and indexes with an Object price, matching
         * GetGroupBargainingDetailRsp rather than GetGoodsItemDetailsRsp.
         */
        public static class StoreSkuBean {

            public String id;
            public String ownSpec;
            public String indexes;
            public String enable;
            public Object price;
            public String lastUpdateDate;
            public String createDate;
            public String images;
            public String title;
            public String subTitle;
            public Object storeSpu;
            public StoreSkuStockBean storeSkuStock;

            /**
             * The stock counters are Object-typed and need casting.
             */
            public static class StoreSkuStockBean {

                public String id;
                public Object storeSku;
                public Object stock;
                public Object seckillStock;
                public Object seckillTotal;
            }
        }
    }
}
