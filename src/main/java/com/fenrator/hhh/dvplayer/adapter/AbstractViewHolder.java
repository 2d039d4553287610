package com.fenrator.hhh.dvplayer.adapter;

import android.view.View;

/**
 * Base ViewHolder for Adapter
 *
 */
abstract public class AbstractViewHolder {
    /**
     * 初始化时绑定控件
     */
    public abstract void initWidget(View view);
}
