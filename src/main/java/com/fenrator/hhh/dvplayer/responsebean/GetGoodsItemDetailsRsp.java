/*
 * Product detail response that pairs one product, with its nested sku and stock records, with a
 * paged list of open groups for that product. The paging values and prices are Strings. Each group
 * carries its creator as a nested user object and the participants' head images as a list of
 * Strings. Callers parse the numeric-looking text before using it.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetGoodsItemDetailsRsp {

    /**
     * total, page and totalPage arrive as text, not ints.
     */
    public String total;
    public ProductBean product;
    public String page;
    public String totalPage;
    /**
     * Open groups shown for this product, one entry per group.
     */
    public List<GroupsListBean> groupsList;

    public static class ProductBean {

        public String id;
        public String title;
        public String subTitle;
        public String mainImg;
        public String buyWay;
        public String commission;
        public String isItem;
        public String expressFee;
        public String originalPrice;
        public String discountPrice;
        public String companyContactWay;
        public String companyName;
        public String companyAddress;
        public String createDate;
        public String updateDate;
        /**
         * Nested sku record; the classes are separate from the same-shaped ones in other
         * responses, so one cannot be assigned to another.
         */
        public StoreSkuBean storeSku;

        public static class StoreSkuBean {

            public String id;
            /**
             * ownSpec, indexes and storeSpu are Object-typed and must be cast by callers.
             */
            public Object ownSpec;
            public Object indexes;
            public String enable;
            public String price;
            public String lastUpdateDate;
            public String createDate;
            public String images;
            public String title;
            public String subTitle;
            public Object storeSpu;
            public StoreSkuStockBean storeSkuStock;

            /**
             * The stock counters are typed Object, not numbers.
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

    /**
     * One open group for the product; surplus and usersNum are text and must be parsed before any
     * arithmetic.
     */
    public static class GroupsListBean {

        public String id;
        public String groupNo;
        public String groupPrice;  //	String		拼团价格
        public String groupNum;   //	String		组团人数
        public String surplus;   //	String		剩余人数
        public String beginDate;  //	String		开团时间
        public String endDate;   //	String		结束时间
        public String createUser;   //	String		开团人id
        /**
         * users is one String, so split it to get the individual ids.
         */
        public String users;   //	String		参团人id 多个用分号分隔
        public String usersNum;   //	String		参团人数
        public String state;   //	String		状态
        public String productId;   //	String		商品
        /**
         * crateUserInfo is a typed nested object here, unlike the String of the same name in
         * GetAddItemGroup.
         */
        public CrateUserInfoBean crateUserInfo;
        /**
         * userHeadImgs is held separately from users, so the two are not tied together by this
         * class.
         */
        public List<String> userHeadImgs;

        public static class CrateUserInfoBean {

            public String id;
            public String userName;
            public String createDate;
            public String password;
            public String remark;
            public String headImg;
            public String account;
            public String type;
            public String userAmount;
            public String integral;
        }
    }
}
