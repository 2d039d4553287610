/*
 * Wraps one share record whose id is an int and whose code is text.
 */
package com.fenrator.hhh.dvplayer.responsebean;

public class GetShareRsp {

    public ShareBean share;

    public static class ShareBean {

        public String code;
        public String content;
        public String createDate;
        public int id;
    }
}
