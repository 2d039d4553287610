/*
 * Holds a list of item orders, each pairing an order with its product, store SKU and stock, and
 * open group, all as public fields with no behaviour. Its nested classes mirror those in
 * GetItemOrderDetailRsp but are separate types with different field types, so objects of one
 * cannot be assigned to the other. References start null, so callers check each level before
 * walking down it.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetMyProjectCommodityRsp {

    /**
     * A list here, where GetItemOrderDetailRsp holds one item order; an empty list and a null list
     * are distinct cases for callers.
     */
    public List<ItemOrderBean> itemOrder;

    public static class ItemOrderBean {

        public OrderBean order;
        public ProductBean product;
        public OpenGroupBean openGroup;

        public static class OrderBean {

            public String userId;
            public String productId;
            public String orderAddressId;
            public String createDate;
            public String price;
            public String count;
            public String sendOut;
            public String received;
            public String id;
            /**
             * descId and, further down, discountPrice are Object in this class, while openGroupId
             * is a String, which is the reverse of the types in GetItemOrderDetailRsp's OrderBean.
             */
            public Object descId;
            public String orderNum;
            public String state;
            public String openGroupId;
            public String endDate;
            public Object orderAddress;
            public String orderType;
            public String bargainingCount;
            public Object discountPrice;
            /**
             * Typed List<String>, so elements read directly as text without casting.
             */
            public List<String> bargainingHeadImgs;
        }

        public static class ProductBean {

            public Object originalPrice;
            public String subTitle;
            public String commission;
            public Object orderPayment;
            public Object orderSumPrice;
            public String isItem;
            public Object expressFee;
            public String buyWay;
            public String companyAddress;
            public Object discountPrice;
            public String mainImg;
            public String companyName;
            public String updateDate;
            public String companyContactWay;
            public String title;
            public String userId;
            public Object orderNotSendOut;
            public String id;
            public String createDate;
            public String state;
            public StoreSkuBean storeSku;

            public static class StoreSkuBean {

                public StoreSkuStockBean storeSkuStock;
                public String ownSpec;
                public String subTitle;
                public String enable;
                public String lastUpdateDate;
                public String title;
                public String indexes;
                public Object price;
                public String createDate;
                public Object storeSpu;
                public String images;
                public String id;

                public static class StoreSkuStockBean {

                    public Object seckillStock;
                    public Object seckillTotal;
                    public Object stock;
                    public Object storeSku;
                    public String id;
                }
            }
        }

        public static class OpenGroupBean {

            public String id;
            public String createUser;
            public String groupNo;
            public String groupNum;
            public String groupPrice;
            public String beginDate;
            /**
             * Object rather than a nested type, so any value stored here must be checked and cast
             * before its fields can be read.
             */
            public Object crateUserInfo;
            public String productId;
            public String state;
            public String surplus;
            public String users;
            public String usersNum;
            public String endDate;
            /**
             * groupSumPrice, sendOutNum and concessional exist only in this OpenGroupBean variant
             * and are Strings like the other amounts.
             */
            public String groupSumPrice;
            public String sendOutNum;
            public String concessional;
            public List<String> userHeadImgs;
        }
    }
}
