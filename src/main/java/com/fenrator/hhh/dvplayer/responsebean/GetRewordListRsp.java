/*
 * Holds one page of entries with int page and totalPage values.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetRewordListRsp {


    public int page;
    public int totalPage;
    public List<DataBean> data;

    /**
     * Not static, so a DataBean can only be created through an enclosing GetRewordListRsp
     * instance; commentCount is its only int field and reads 0 if never set.
     */
    public class DataBean {

        public int commentCount;
        public String sort;
        public String indexStatus;
        public String infoTypeName;
        public String id;
        public String recommentCount;
        public String createDate;
        public String context;
        public String status;
        public String title;
        public String tagNames;
        public String headImg;
        public String readNumber;
        public String isFee;
        public String note;

    }
}
