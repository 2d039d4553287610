/*
 * Paged list response with int page counters and entries holding user name, amount, title, date,
 * ids and type.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetAdmireListRsp {
    public int totalPage;
    public int page;
    public List<DataBean> list;

    /**
     * DataBean is a non-static inner class, so each instance needs an enclosing GetAdmireListRsp.
     */
    public class DataBean {

        public String userName;
        public String amount;
        public String title;
        public String createDate;
        public String id;
        public String type;
        public String admireId;
    }
}
