/*
 * Holds a parsed response: a status code, a message, and a data block with a total count and a
 * list of item records with publisher, cover, location, play URL and review fields.
 */
package com.fenrator.hhh.dvplayer.network;

import java.util.List;

public class DataBean {

    public int code;
    public String message;
    public Data data;

    /**
     * Data and ListBean are non-static inner classes, so Java code needs an enclosing instance to
     * construct them.
     */
    public class Data {

        public int total;
        public List<ListBean> list;

        public class ListBean {
            public int status;
            public int review_status;
            public String userid;
            public String file_id;
            public String title;
            public String frontcover;
            public String location;
            public String play_url;
            public String create_time;
            public String nickname;
            public String avatar;
        }
    }
}
