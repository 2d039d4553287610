/*
 * Paged bill list with int page counters; each DataBean is a non-static inner class holding only
 * String fields.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetBillListRsp {
    public int totalPage;
    public int page;


    public List<DataBean> list;

    public class DataBean {

        public String type;
        public String amount;
        public String title;
        public String createDate;
        public String id;
    }
}
