/*
 * Paged list response with int counters. Each entry holds content fields such as title, context,
 * tags and status flags.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetFanseListRsp {

    public int totalPage;
    public int page;
    public List<DataBean> list;

    public class DataBean {

        public String headImg;
        public String id;
        public String title;
        public String createDate;
        public String recommentCount;
        public String context;
        public String infoTypeName;
        public String status;
        public String indexStatus;
        public String isFee;
        public String sort;
        public String note;
        public String readNumber;
        public String tagNames;
        /**
         * commentCount is an int, while recommentCount and readNumber are Strings, so only this
         * one counter can be used numerically without parsing.
         */
        public int commentCount;
    }
}
