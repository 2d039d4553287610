/*
 * Holds one paged user list with its paging numbers.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.io.Serializable;
import java.util.List;

public class GetMyGrapListRsp  implements Serializable {


    public int totalPage;
    public int page;
    public String userTotal;
    public List<MyGrapBean> userList;

    /**
     * Not static, so each MyGrapBean keeps a hidden reference to its enclosing list object, and
     * serializing it writes that object too.
     */
    public class MyGrapBean implements Serializable{

        public String userAccount;
        public String recommendType;
        public String userName;
        public String registerDate;
        public String earningAmount;
    }
}
