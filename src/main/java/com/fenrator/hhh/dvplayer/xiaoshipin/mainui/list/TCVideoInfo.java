package com.fenrator.hhh.dvplayer.xiaoshipin.mainui.list;

/**
 * One video of the player's feed, filled from GetVideoListRsp.ListBean.
 */
public class TCVideoInfo {
    public String headpic;
    public String createTime;
    public String fileid;
    public String frontcover;
    public boolean livePlay;
    public String nickname;
    public String playurl;
    public String hlsPlayUrl;
    /**
     * 0 in audit, 1 approved, 2 rejected.
     */
    public int review_status;
    public String title;
    /**
     * The video's note text.
     */
    public String avatar;
    public String userid;
    public String focususerid;
    public String videoId;
    public String collId;
    public String likeCount;
    public String videoCommentNum;
    public String ifThumb;
    public String ifFocus;
    public String invesId;
    public String focusId;
    public String admireAmount;
    public String videoType;
}
