/*
 * Wraps one order address with the same String fields as the entries in GetAddressListRsp.
 */
package com.fenrator.hhh.dvplayer.responsebean;

public class GetAddressRsp {

    public OrderAddressBean orderAddress;

    public static class OrderAddressBean {

        public String id;
        public String userId;
        public String tel;
        public String name;
        /**
         * isDefault is text rather than a boolean, so compare it as a string.
         */
        public String isDefault;
        public String area;
        public String info;
    }
}
