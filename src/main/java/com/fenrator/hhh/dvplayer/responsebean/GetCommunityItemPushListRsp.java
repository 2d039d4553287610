/*
 * Paged response listing products, each with titles, images, prices, company details and a nested
 * stock-keeping record. The paging values and every price are Strings. The nested sku and stock
 * records leave several fields as Object, so callers must cast those after reading.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetCommunityItemPushListRsp {

    /**
     * total, page and totalPage are Strings here, unlike the int counters in other list responses,
     * so parse them before comparing.
     */
    public String total;
    public String page;
    public String totalPage;
    public List<ListBean> list;

    public static class ListBean {

        /**
         * Nested sku record; it is a separate class from the identically shaped one in
         * GetGoodsItemDetailsRsp.
         */
        public StoreSkuBean storeSku;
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

        public static class StoreSkuBean {

            public String id;
            /**
             * ownSpec, indexes and storeSpu are typed Object, so their shape depends on the
             * payload and callers must cast them.
             */
            public Object ownSpec;
            public Object indexes;
            public String enable;
            public String price;
            public String lastUpdateDate;
            public String createDate;
            /**
             * images is one String rather than a list; splitting it, if needed, is the caller's
             * job.
             */
            public String images;
            public String title;
            public String subTitle;
            public Object storeSpu;
            public StoreSkuStockBean storeSkuStock;

            /**
             * The stock counts are Object rather than numbers, so read them with a cast or
             * conversion.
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
