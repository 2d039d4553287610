/*
 * Holds one page of products, with total, page and totalPage kept as Strings rather than the ints
 * used by GetVideoListRsp.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public  class GetMyProjectOneItem {


    /**
     * Paging values must be parsed before comparing. For example, page "10" compared with
     * totalPage "9" as text comes out smaller, since "10" sorts before "9".
     */
    public String total;
    public String page;
    public String totalPage;
    public List<ListBean> list;

    public  static class ListBean {

        public Object originalPrice;
        public String subTitle;
        public String commission;
        /**
         * orderPayment, orderSumPrice, expressFee and discountPrice are Strings here but Object in
         * GetMyProjectDetailOne.ProductBean, so values cannot be copied between the two without
         * conversion.
         */
        public String orderPayment;
        public String orderSumPrice;
        public String isItem;
        public String expressFee;
        public String buyWay;
        public String companyAddress;
        public String discountPrice;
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

        public  static class StoreSkuBean {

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
                 * All stock fields are Strings in this variant.
                 */
                public String seckillStock;
                public String seckillTotal;
                public String stock;
                public String storeSku;
                public String id;
            }
        }
    }
}
