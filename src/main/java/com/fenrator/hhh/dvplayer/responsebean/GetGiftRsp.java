/*
 * Holds a registration count and the full gift list. It also holds two derived lists that stay
 * null until fitter() fills them.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.ArrayList;
import java.util.List;

public class GetGiftRsp {

    public RegCount regCount;
    public List<Gift> list;

    public List<Gift> myGiftList;
    public List<Gift> friendGiftList;

    /**
     * Rebuilds both derived lists on every call by routing each gift on atyType: 1 goes to
     * myGiftList, 2 goes to friendGiftList, and any other value is dropped. For example, types 1,
     * 2, 3, 1 yield two own gifts and one friend gift. A null list throws NullPointerException.
     */
    public void fitter() {
        myGiftList = new ArrayList<>();
        friendGiftList = new ArrayList<>();
        for (Gift gift : list) {
            if (gift.atyType == 1) {
                myGiftList.add(gift);
            } else if (gift.atyType == 2) {
                friendGiftList.add(gift);
            }
        }
    }


    public static class RegCount {

        public int total;
    }

    public static class Gift {

        public String atyId;
        public String atyImg;
        public String atyRule;
        public int atyType;
        public String atyDescribe;
    }
}
