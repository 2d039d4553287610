/*
 * Wraps an int code around one product record with its store SKU and stock, all as public fields
 * with no behaviour.
 */
package com.fenrator.hhh.dvplayer.responsebean;

public class GetPublishItem {

    /**
     * Reads 0 until assigned, so an unset code cannot be told apart from a code of 0.
     */
    public int code;
    public DataBean data;

    public static class DataBean {

        public String companyContactWay;
        public Object originalPrice;
        public Object expressFee;
        public String subTitle;
        public String commission;
        public String buyWay;
        public String companyAddress;
        public String title;
        public Object discountPrice;
        public String mainImg;
        public String companyName;
        public String isItem;
        public String id;
        public String createDate;
        public StoreSkuBean storeSku;
        public String updateDate;

        public static class StoreSkuBean {

            public StoreSkuStockBean storeSkuStock;
            /**
             * ownSpec and indexes are Object in this variant, while every other StoreSkuBean in
             * this package declares them as Strings.
             */
            public Object ownSpec;
            public String subTitle;
            public String enable;
            public String lastUpdateDate;
            public String title;
            public Object indexes;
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
}
