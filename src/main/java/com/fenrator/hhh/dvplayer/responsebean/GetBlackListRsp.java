/*
 * Paged list of blocked users with int counters; each entry holds blackId, blackUserId,
 * blackUserName and userHeadImg as Strings.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetBlackListRsp {

    public int totalPage;
    public int page;

    public List<DataBean> list;

    public static class DataBean {

        public String userHeadImg;
        public String blackId;
        public String blackUserName;
        public String blackUserId;

    }
}
