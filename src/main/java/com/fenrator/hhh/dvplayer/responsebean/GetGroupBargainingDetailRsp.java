/*
 * Detail response for a bargaining order. It combines the product with its nested sku and stock
 * records, the order, the buyer's user profile, and a list of bargainer entries. nowPrice,
 * originalPrice, bargainPrice and bargainersNum are top-level Strings. Many product, order and
 * user fields are typed Object rather than String, so callers must check the runtime type before
 * using them. No method links these parts; screens read each field directly.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetGroupBargainingDetailRsp {

    public ProductBean product;
    public ProductOrderBean productOrder;
    public UserInfoBean userInfo;
    /**
     * The summary prices and count are Strings, so parse them before comparing or subtracting.
     */
    public String nowPrice;
    public String bargainersNum;
    public String originalPrice;
    public String bargainPrice;
    /**
     * Bargainer entries are listed separately from bargainersNum, and this class does not check
     * that they match.
     */
    public List<BargainersBean> bargainers;

    public static class ProductBean {

        public String id;
        public String userId;
        public String title;
        public String subTitle;
        public String mainImg;
        public String buyWay;
        public String commission;
        public String isItem;
        /**
         * expressFee, originalPrice and discountPrice are Object-typed here, while
         * GetGoodsItemDetailsRsp types them as String.
         */
        public Object expressFee;
        public Object originalPrice;
        public Object discountPrice;
        public String companyContactWay;
        public String companyName;
        public String companyAddress;
        public String createDate;
        public String updateDate;
        public String state;
        /**
         * The order summary fields on the product are Object and need casting.
         */
        public Object orderNotSendOut;
        public Object orderSumPrice;
        public Object orderPayment;
        public StoreSkuBean storeSku;

        public static class StoreSkuBean {

            public String id;
            /**
             * ownSpec and indexes are Strings in this sku, but Object in GetGoodsItemDetailsRsp.
             */
            public String ownSpec;
            public String indexes;
            public String enable;
            /**
             * The sku price is Object here, so read it through a cast or conversion.
             */
            public Object price;
            public String lastUpdateDate;
            public String createDate;
            public String images;
            public String title;
            public String subTitle;
            public Object storeSpu;
            public StoreSkuStockBean storeSkuStock;

            public static class StoreSkuStockBean {

                public String id;
                public Object storeSku;
                public Object stock;
                public Object seckillStock;
                public Object seckillTotal;
            }
        }
    }

    public static class ProductOrderBean {

        public String id;
        public String orderNum;
        /**
         * descId, openGroupId and orderAddress are Object-typed, so a nested address is not given
         * a typed class.
         */
        public Object descId;
        public String count;
        public String price;
        public String createDate;
        public String endDate;
        public String state;
        public String userId;
        public String sendOut;
        public String orderType;
        public String orderAddressId;
        public String productId;
        public Object openGroupId;
        public Object orderAddress;
    }

    /**
     * Buyer profile; a mix of String and Object fields, for example ifVip, vipLimit, areaId,
     * integral and isXk are Object.
     */
    public static class UserInfoBean {

        public String id;
        public Object ifVip;
        public Object vipLimit;
        public String userName;
        public String realName;
        public Object areaId;
        public String areaFullName;
        public String password;
        public String remark;
        public String headImg;
        public String cardId;
        public String enterpriseName;
        public String enterpriseImg;
        public String account;
        public String createDate;
        public String type;
        /**
         * Amounts and counters in the profile are Strings and must be parsed before arithmetic.
         */
        public String userAmount;
        public String userStatus;
        public Object integral;
        public Object isXk;
        public String enterpriseAuth;
        public String invitation;
        public String registerCode;
        public String lastLoginTime;
        public String sex;
        public String focusNum;
        public String fansNum;
        public String thumbNum;
        public String earningAmount;
        public String djUserAmount;
        public String lastGiftDate;
        public String giftNumber;
    }

    /**
     * One bargainer with ids, name, price, head image, account and date as Strings.
     */
    public static class BargainersBean {

        public String id;
        public String name;
        public String userId;
        public String orderId;
        public String price;
        public String headImg;
        public String account;
        public String createDate;
    }
}
