/*
 * Holds a list of entries, each with success, price and num values, ids, a creation date, and one
 * nested product carrying its store SKU and stock. Only the list sits at the top level, so this
 * class has no paging fields.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetMyProjectTwoItem {

    public List<ListBean> list;

    public static class ListBean {

        /**
         * success, price and num are all Strings, so comparing or summing them needs parsing; a
         * null entry or product must be checked before its fields are read.
         */
        public String success;
        public String price;
        public String num;
        public String userId;
        public ProductBean product;
        public String productId;
        public String id;
        public String createDate;

        public static class ProductBean {

            public Object orderSumPrice;
            public String companyContactWay;
            public Object originalPrice;
            /**
             * expressFee and discountPrice are Strings here, while orderSumPrice, originalPrice,
             * orderNotSendOut and orderPayment stay Object.
             */
            public String expressFee;
            public Object orderNotSendOut;
            public String subTitle;
            public Object orderPayment;
            public String commission;
            public String buyWay;
            public String companyAddress;
            public String title;
            public String discountPrice;
            public String mainImg;
            public String companyName;
            public String isItem;
            public String id;
            public String createDate;
            public String state;
            public StoreSkuBean storeSku;
            public String updateDate;
            public String userId;

            public static class StoreSkuBean {

                public StoreSkuStockBean storeSkuStock;
                public String ownSpec;
                public String subTitle;
                public String enable;
                public String lastUpdateDate;
                public String title;
                public String indexes;
                public String price;
                public String createDate;
                public String storeSpu;
                public String images;
                public String id;

                public static class StoreSkuStockBean {

                    /**
                     * The stock fields are Object in this variant, even though the enclosing SKU
                     * uses String for price and storeSpu.
                     */
                    public Object seckillStock;
                    public Object seckillTotal;
                    public Object stock;
                    public Object storeSku;
                    public String id;
                }
            }
        }
    }
}
