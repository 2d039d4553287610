/*
 * Holds one page of video entries with int total, totalPage and page, plus a list of ListBean
 * records whose fields are almost all Strings.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.io.Serializable;
import java.util.List;

public class GetVideoListRsp {


    public int total;
    public int totalPage;
    public int page;
    public List<ListBean> list;

    /**
     * Not static, so each ListBean holds a hidden reference to its GetVideoListRsp and needs that
     * instance to be created; GetSearchVideoListRsp reuses this type for its videoList.
     */
    public class ListBean  implements Serializable{

        public String readTime;
        public String title;
        public String videoNote;
        public String txVideoId;
        public String admireAmount;
        public String userName;
        public String userId;
        public String videoCreateDate;
        public String ifThumb;
        public String txVideoImage;
        public String videoHeadImage;
        public String txVideoPath;
        public String videoUserId;
        public String notes;
        public String videoTitle;
        public String videoUserName;
        public String userAmount;
        public String VideoThumbNum;
        public String ifFocus;
        public String videoCommentNum;
        public String videoId;
        public String videoType;
        public String videoUserIfVip;
        public String videoReadNum;
        public String collId;
        public String videoUserSex;
        public String invesId;
        public String txVideo;
        public String focusId;
        public String headImg;
        /**
         * ifColl is the only int in ListBean and reads 0 when never set.
         */
        public int ifColl;
    }
}
