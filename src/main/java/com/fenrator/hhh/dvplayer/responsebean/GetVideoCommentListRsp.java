/*
 * Holds one page of comments, each with a list of child comments.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetVideoCommentListRsp {


    public int page;
    public int totalPage;
    public List<ListBean> list;

    public class ListBean {

        public String userName;
        public String createDate;
        public String userIfVip;
        public String comment;
        public String userHeadImg;
        public String commentId;
        public String createUserId;
        public List<ChildCommentBean> childComment;

        /**
         * Has the same fields as ListBean minus childComment, so nesting stops at one level; as an
         * inner class it needs a ListBean instance to be created.
         */
        public class ChildCommentBean {

            public String userName;
            public String createDate;
            public String userIfVip;
            public String comment;
            public String userHeadImg;
            public String commentId;
            public String createUserId;

        }
    }
}
