/*
 * Packs the product, order, group and sharer details of one share into a JSON string, which
 * WXShareManager uploads as the share content. getShareStr fills a Share and lets Gson serialize
 * it, so each public field name of Share becomes a JSON key.
 */
package com.fenrator.hhh.dvplayer.utils;

import com.google.gson.Gson;

public class GoodsShareUtil {
    public Share share;


    /**
     * The parameter order here differs from the Share constructor: type is third here but eighth
     * there, and order is fourth here but third there. The call below reorders them, so the two
     * lists must change together. A new Gson is created on each call.
     */
    public static String getShareStr(String product,
                               String userId,
                               String type,
                               String order,
                               String openGroupId,
                               String groupBuyingType,
                               String groupType,
                               String msg,
                               String goodsTitle,
                               String goodsPrice,
                               String goodsImage,
                               String goodsMsg,
                               String userImg,
                               String userPhone,
                               String userName) {
        Share share = new Share(product, userId,order,openGroupId,groupBuyingType,groupType,msg,type,goodsTitle,goodsPrice,goodsImage,goodsMsg,userImg,userPhone,userName);
        Gson gson = new Gson();
        return gson.toJson(share);
    }




    /**
     * Gson reads this holder's fields by reflection, so renaming a field renames its key in the
     * uploaded JSON. With Gson's default settings, null fields are left out of the output.
     */
    public static class Share {
        public String productId;
        public String userId;
        public String type;
        public String orderId;
        public String goodsTitle;
        public String goodsPrice;
        public String openGroupId;
        public String groupBuyingType;
        public String groupType;
        public String goodsImage;
        public String goodsMsg;
        public String userImage;
        public String userName;
        public String userPhone;
        public String msg;


        /**
         * The constructor takes orderId third, type eighth and the user details last as image,
         * phone and name. getShareStr passes userImg into userImage, and userPhone and userName
         * into the fields of the same name.
         */
        public Share(String productId, String userId, String orderId, String openGroupId, String groupBuyingType, String groupType, String msg, String type, String goodsTitle, String goodsPrice, String goodsImage, String goodsMsg, String userImage,String userPhone,String userName) {
            this.productId = productId;
            this.userId = userId;
            this.type = type;
            this.orderId = orderId;
            this.goodsTitle = goodsTitle;
            this.goodsPrice = goodsPrice;
            this.openGroupId = openGroupId;
            this.groupBuyingType = groupBuyingType;
            this.groupType = groupType;
            this.goodsImage = goodsImage;
            this.goodsMsg = goodsMsg;
            this.userImage = userImage;
            this.userName = userName;
            this.userPhone = userPhone;
            this.msg = msg;
        }
    }
}
