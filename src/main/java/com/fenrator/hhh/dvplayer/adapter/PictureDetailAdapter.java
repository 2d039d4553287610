/*
 * Pages through a list of image paths or URLs, creating a zoomable PhotoView for each page and
 * loading it with Glide. ViewPager calls instantiateItem to add a page's view, matches it with the
 * returned key through isViewFromObject, and removes it again in destroyItem.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.photoview.PhotoView;

import java.util.ArrayList;

public class PictureDetailAdapter extends PagerAdapter {
    ArrayList<String> pictureList = new ArrayList<>();
    Activity activity;

    public PictureDetailAdapter(ArrayList<String> pictureList, Activity activity) {
        this.pictureList = pictureList;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return pictureList.size();
    }

    public String getitem(int position) {
        return pictureList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's view serves as its own key, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView imageView = new PhotoView(container.getContext());
        Glide.with(activity).load(pictureList.get(position)).into(imageView);
        ((ViewPager) container).addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Returning the view makes it the key later handed to destroyItem.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
