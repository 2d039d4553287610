/*
 * Paged community feed with int total, page and totalPage counters and a list of posts. Each post
 * carries its text, counters, author fields, comment fields, video fields and a nested list of
 * image entries. The counters inside a post are Strings even though the page counters are ints.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetCommunityListRsp {

    public int total;
    public int page;
    public int totalPage;
    public List<DataBean> list;

    /**
     * DataBean is a non-static inner class, so each instance needs an enclosing
     * GetCommunityListRsp.
     */
    public class DataBean {

        public String bisId;
        public String bisTitle;
        public String bisContext;
        /**
         * The read, thumb and comment counts are Strings, so parse them before incrementing.
         */
        public String bisReadNum;
        public String bisCreateDate;
        public String bisUserId;
        public String bisUserName;
        public String bisUserSex;
        public String bisUserIfVip;
        public String bisThumbNum;
        public String bisCommentNum;
        public List<imagesList> imagesList;
        public String userHeadImg;
        public String ifThumb;
        public String userName;
        public String comment;
        public String commentId;
        public String createDate;
        public String videoPath;
        public String videoId;
        public String videoImage;
        public String userHeadImage;

        /**
         * This class is lowercase-named and non-static inside DataBean, so each image entry needs
         * an enclosing DataBean instance.
         */
        public class imagesList {

            public String imageId;
            public String imagePath;

        }
    }
}
