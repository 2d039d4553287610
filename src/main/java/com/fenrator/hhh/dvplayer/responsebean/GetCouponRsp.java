/*
 * Paged coupon list whose entries sit under the field data, not list as in the other paged
 * responses.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetCouponRsp {
    public int totalPage;
    public int page;

    public List<DataBean> data;

    public class DataBean {

        public String amount;
        public String title;
        public String validityDate;
        public String instruction;
        public String couponId;
        public String userId;
        /**
         * status is an int, the only non-String field in an entry.
         */
        public int status;
    }
}
