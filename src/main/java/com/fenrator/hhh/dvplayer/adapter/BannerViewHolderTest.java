/*
 * Builds one banner page per data string: a new ImageView, center-cropped to fill the page, into
 * which Glide loads the string as its image source.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;

/**
 * One banner page: the picture at the url, filling the page.
 */
public class BannerViewHolderTest implements BannerViewHolder<String> {

    @Override
    public View createView(Context context, int position, String data) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(data).into(imageView);
        return imageView;
    }
}
