/*
 * Holds shared keys and values used across screens: intent extra names, event bus tags, request
 * codes, the page link templates that WXShareManager fills in, and the marker that wraps a share
 * code.
 */
package com.fenrator.hhh.dvplayer.utils;

public class ConstantUtil {
    /**
     * Senders and receivers must both use these constants rather than literals, because an extra
     * or tag is matched only when the two strings are equal.
     */
    public static final String EVENT_BUS_GROUP_ORDER_PAY_SUCCESS = "orderPaySuccess";
    public static final String INTENT_EXTRA_GROUP_TYPE = "GROUP_TYPE";
    public static final String INTENT_EXTRA_GROUP_ORDER_NUM = "ORDER_NUM";
    public static final String INTENT_EXTRA_GROUP_ORDER_ID = "ORDER_ID";
    public static final String INTENT_EXTRA_MY_PROJECT_COMMODITY_TYPE = "COMMODITY_TYPE";
    public static final String INTENT_EXTRA_MY_PROJECT_TYPE = "MY_PROJECT_TYPE";
    public static final String INTENT_EXTRA_GROUP_PRODUCT_ID = "PRODUCT_ID";
    public static final String INTENT_EXTRA_GROUP_OPEN_GROUP_ID = "OPEN_GROUP_ID";
    public static final String INTENT_EXTRA_GROUP_BUYING_TYPE = "GROUP_BUYING_TYPE";
    /**
     * 地址相关
     */
    public static final String INTENT_EXTRA_ADDRESS = "ADDRESS";
    public static final String INTENT_EXTRA_ADDRESS_LIST = "ADDRESS_LIST";
    public static final int REQUEST_CODE_GROUP_ADDRESS = 2;
    public static final int REQUEST_CODE_GROUP_ADDRESS_LIST = 2;

    public static final String INTENT_EXTRA_BUY_WAY = "BUY_WAY";

    public static final String INTENT_EXTRA_GOODS_SHARE_USER_ID = "SHARE_USER_ID";
    public static final String INTENT_EXTRA_GOODS_SHARE_ID = "SHARE_ID";

    public static final String INTENT_EXTRA_GOODS_BARGAINING_DETAIL_TYPE = "GOODS_BARGAINING_DETAIL_TYPE";
    public static final String INTENT_EXTRA_GOODS_ORDER_DETAIL_TYPE = "GOODS_ORDER_DETAIL_TYPE";

    public static final String EVENT_BUS_SHARE_CODE_BUYING = "shareCodeBuying";
    public static final String EVENT_BUS_SHARE_CODE_BARGAINING = "shareCodeBargaining";
    public static final String EVENT_BUS_SHARE_CODE_DETAIL = "shareCodeDetail";

    /**
     * Each template takes three arguments in order: an id, the sharer's user id, and the already
     * encoded share token. The uppercase %S conversion renders the first two in upper case, while
     * %s inserts the token unchanged. These fields are not final, so any code can reassign them at
     * run time.
     */
    public static String SHELL_PRODUCT = "http://h5.shop.example/static/assets/h5/index.html#/pages/product/intro?id=%S&code=%S&tk=%s";
    public static String SHELL_PROJECT = "http://h5.shop.example/static/assets/h5/index.html#/pages/project/intro?id=%S&code=%S&tk=%s";
    public static String SHELL_BARGAINING = "http://h5.shop.example/static/assets/h5/index.html#/pages/order/kanJia?id=%S&code=%S&tk=%s";
    public static String SHELL_ORDER_INTRO = "http://h5.shop.example/static/assets/h5/index.html#/pages/order/intro?id=%S&code=%S&tk=%s";

    /**
     * This marker is placed on both sides of the share code, and WXShareManager percent-encodes it
     * before putting it into the tk parameter.
     */
    public static String SHARE_CODE_FILTRATION = "￥";

    public static int TAIL_WATER_MARK_TIME = 1;
}
