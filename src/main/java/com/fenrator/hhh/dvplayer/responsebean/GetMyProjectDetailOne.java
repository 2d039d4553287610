/*
 * Holds summary figures for one project, four order counts and a total income, all as Strings,
 * plus one product with its store SKU and stock.
 */
package com.fenrator.hhh.dvplayer.responsebean;

public class GetMyProjectDetailOne {


    /**
     * Counts are kept as text. For example, adding groupOrderCount "4" and otherOrderCount "2"
     * needs Integer.parseInt on each to get 6, since string + would give "42".
     */
    public String groupOrderCount;
    public String successOrderCount;
    public String sumIncome;
    public ProductBean product;
    public String notSendOutCount;
    public String otherOrderCount;

    public static class ProductBean {

        /**
         * originalPrice, orderPayment, orderSumPrice, expressFee, discountPrice and
         * orderNotSendOut are Object, so reading them as numbers needs a type check and a
         * conversion first.
         */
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
}
