/*
 * Groups three result lists whose element types are declared in other response classes.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetSearchVideoListRsp {

    public List<GetsystemListRsp.DataBean> userList;
    public List<GetVideoListRsp.ListBean> videoList;
    public List<GetCommunityListRsp.DataBean> bisList;
}
