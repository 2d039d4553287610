package com.fenrator.hhh.dvplayer.requestbean;

/**
 * Event payload for a video, carrying a type plus the video's ID, cover image and URL.
 */
public class EvenBusSJReq {
    public int  type;
    /**
     * videoId : 视频ID
     * videoImage : 视频封面图
     * url : 视频地址
     */

    public String videoId;
    public String videoImage;
    public String url;
}
