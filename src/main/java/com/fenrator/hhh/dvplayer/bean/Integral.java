/*
 * Serializable holder for a user's points data. It carries VIP level, current points, daily action
 * counters, first-time and reward completion flags, and a list of per-action point records.
 */
package com.fenrator.hhh.dvplayer.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 签到积分数据
 */

public class Integral implements Serializable {
    public int vipLevel;//"vip"等级
    public int uploadNumb;//最大上传数
    public int currtIntegral;//当前积分
    public int myTuPiao;
    public int publishNumb;//发表视频数量
    public int pinglunVedioNumb;//每日评论视频数量
    public int pinglunPublishNumb;//每日发表帖子新闻
    public int loveNumb;//每日点赞视频评论贴子新闻
    public int shareNuumb;//每日分享视频新闻
    /**
     * Explicitly starts at 0, which is also the default for an int field.
     */
    public int openAppOne = 0;
    public String mDate;//时间
    public boolean isOrNoShare;

    public boolean isOrNoPublishVideoComp;//首次发表视频
    public boolean isOrNoPublishShangjiComp;//首次上传视频到商家
    public boolean isOrNoPinglunShangjiComp;//首次商品评论
    public boolean isOrNoPinglunVideoComp;//首次视频评论是否完成。
    public boolean isOrNoLoveComp;//首次点赞
    public boolean isOrNoshareVideoComp;//首次分享是否完成。
    public boolean publishVideoComp;//发布视频赠送积分
    public boolean publishShangjiComp;//首次发表视频到商家赠送积分
    public boolean pinglunShangjiComp;//商品评论奖励是否完成。
    public boolean pinglunVideoComp;//视频评论奖励是否完成。
    public boolean loveComp;//点赞奖励是否完成。
    public boolean shareVideoComp;//视频分享奖励是否完成。
    public boolean shareComp;//签到分享奖励是否完成。
    public ArrayList<Recording> integralRecord;//签到动作积分记录

    /**
     * A non-static inner class, so each Recording holds a reference to its enclosing Integral, and
     * serializing a Recording also serializes that Integral.
     */
    public class Recording implements Serializable {
        public String mRecordDate;
        public String mRoorIn;
        public int addTuPiao;//积分
    }


}
