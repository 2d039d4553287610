/*
 * Holds one record with int ids and price, a long createDate, contact text, and a list of image id
 * and path pairs.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetinvestRsp {


    public int price;
    public int id;
    public String weChat;
    public String companyName;
    public String companyAddress;
    public String context;
    public long createDate;
    public int createUserId;
    public String tel;
    public String title;
    public List<ImageListBean> imageList;
    public int status;
    public int videoId;

    public class ImageListBean {

        public String imageId;
        public String imagePath;
    }
}
