/*
 * Holds a list of address entries, each carrying id, owner id, phone, name, default flag, area and
 * detail text as Strings.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetAddressListRsp {

    public List<DataBean> list;

    public static class DataBean {

        public String id;
        public String userId;
        public String tel;
        public String name;
        public String isDefault;
        public String area;
        public String info;
    }
}
