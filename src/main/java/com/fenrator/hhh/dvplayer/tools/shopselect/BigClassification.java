package com.fenrator.hhh.dvplayer.tools.shopselect;

import java.util.List;

/**
 * A group of choices for ShoppingSelectView2: a title and its items.
 */
public class BigClassification {

    public String title;
    public List<ListBean> list;

    public static class ListBean {
        public String id;
        public String name;
    }
}
