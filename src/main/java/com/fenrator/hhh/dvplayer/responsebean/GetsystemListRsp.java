/*
 * Holds one page of records along with an unread total.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetsystemListRsp {

    public int totalPage;
    public int page;
    public List<DataBean> list;
    /**
     * Text, so it needs Integer.parseInt before use as a number.
     */
    public String noReadTotal;

    /**
     * Not static, so DataBean needs an enclosing GetsystemListRsp instance to be created;
     * GetSearchVideoListRsp uses it as the element type of userList.
     */
    public class DataBean {

        public String videoId;
        public String status;
        public String headImg;
        public String userRemark;
        public String userName;
        public String userId;
        public String thumbType;
        public String focusUserHeadImg;
        public String sendDate;
        public String userHeadImg;
        public String notes;
        public String infoTitle;
        public String createDate;
        public String bisId;
        public String commentType;
        public String infoId;
        public String focusUserId;
        public String id;
        public String focusId;
        public String focusUserName;
    }
}
