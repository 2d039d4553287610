/*
 * Holds the detail of one item order as a tree of public-field objects: itemOrder leads to an
 * order, a product with its store SKU and stock, an open group, and an address. None of the
 * classes has a constructor or methods, so every reference starts null. Callers must check each
 * level before reading the next, as in itemOrder.product.storeSku.storeSkuStock. Many values that
 * look numeric are kept as String or Object, so arithmetic needs explicit parsing or casting.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetItemOrderDetailRsp {


    /**
     * A single ItemOrderBean, not a list; reading any child while this is null throws
     * NullPointerException.
     */
    public ItemOrderBean itemOrder;

    public static class ItemOrderBean {

        public OrderBean order;
        public ProductBean product;
        public OpenGroupBean openGroup;
        public AddressBean address;

        public static class OrderBean {

            public String userId;
            public String productId;
            public String orderAddressId;
            public String createDate;
            /**
             * price, count and the bargaining and discount amounts are Strings. For example, count
             * "3" must go through Integer.parseInt before use, and parsing an empty or null value
             * throws NumberFormatException.
             */
            public String price;
            public String count;
            public String sendOut;
            public String received;
            public String id;
            public String descId;
            public String orderNum;
            public String payType;
            public String state;
            public String payDate;
            /**
             * openGroupId and orderAddress are declared Object, so they accept any value; reading
             * them as text or as a nested object needs an instanceof check or a cast first.
             */
            public Object openGroupId;
            public String sendOutDate;
            public String endDate;
            public Object orderAddress;
            public String orderType;
            public String bargainingCount;
            public String bargainingCountPrice;
            public String discountPrice;
            /**
             * Declared with a wildcard element type, so elements can only be read as Object;
             * GetMyProjectCommodityRsp declares the same-named list as List<String>.
             */
            public List<?> bargainingHeadImgs;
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
            public String completeDate;
            public String groupNo;
            public String groupNum;
            public String beginDate;
            /**
             * Typed with CrateUserInfoBean nested in GetGroupDetailRsp.OpenGroupBean, not the
             * same-named class declared below, so this field's shape follows edits to that other
             * class.
             */
            public GetGroupDetailRsp.OpenGroupBean.CrateUserInfoBean crateUserInfo;
            public String productId;
            public String state;
            public String surplus;
            public String users;
            public String endDate;
            public String groupPrice;
            public String usersNum;
            public List<String> userHeadImgs;

            public static class CrateUserInfoBean {

                public String account;
                public String id;
                public String createDate;
                public String headImg;
                public String userName;
            }
        }

        public static class AddressBean {

            public String info;
            public String isDefault;
            public String area;
            public String name;
            public String tel;
            public String id;
            public String userId;
        }
    }
}
