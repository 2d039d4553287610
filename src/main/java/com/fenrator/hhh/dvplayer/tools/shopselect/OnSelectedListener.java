package com.fenrator.hhh.dvplayer.tools.shopselect;

/**
 * Called when an item of a ShoppingSelectView2 is tapped.
 */
public interface OnSelectedListener {
    void onSelected(String id, String name);
}
