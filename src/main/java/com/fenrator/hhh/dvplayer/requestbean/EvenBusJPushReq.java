package com.fenrator.hhh.dvplayer.requestbean;

/**
 * Event payload for a push notification. type is an int and defaults to 0, and title and infoId
 * stay null unless assigned.
 */
public class EvenBusJPushReq {
    /**
     * type : 资讯类型
     * title : 通知标题
     * infoId : 资讯ID
     */

    public int type;
    public String title;
    public String infoId;
}
