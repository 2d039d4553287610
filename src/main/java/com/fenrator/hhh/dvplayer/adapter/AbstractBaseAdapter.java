/*
 * Provides a base for ListView-style adapters. It inflates a row layout only when no recycled view
 * is offered, keeps the row's holder in the view's tag, and passes each row's item to subclasses.
 * getView calls the subclass hooks in a fixed order: onBindLayout, then onCreateViewHolder, then
 * onBindViewHolder. getCount and getItem treat a null list as empty.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class AbstractBaseAdapter<T> extends BaseAdapter {
    protected List<T> mData;
    protected Context mContext;
    protected LayoutInflater mInflater;


    public AbstractBaseAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        AbstractViewHolder holder = null;
        // A fresh view gets a new holder stored as its tag, and a recycled view reuses that tag,
        // so a convertView must come from this method for the cast below to work.
        if (convertView == null) {
            convertView = mInflater.inflate(onBindLayout(), parent, false);
            holder = onCreateViewHolder();
            if (holder == null) {
                throw new NullPointerException("The view holder object is null, you must instance view holder.");
            }
            holder.initWidget(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AbstractViewHolder) convertView.getTag();
        }

        // Every row is rebound here, whether it was just inflated or recycled, so subclasses must
        // set every view state they use.
        onBindViewHolder(holder, getItem(position), position);
        return convertView;
    }

    /**
     * 子类重写将layout布局资源绑定到item项上
     */
    public abstract int onBindLayout();

    /**
     * 子类重写创建自己的ViewHolder对象
     */
    public abstract AbstractViewHolder onCreateViewHolder();

    /**
     * 子类重写获取数据绑定到相应视图上
     */
    public abstract void onBindViewHolder(AbstractViewHolder holder,T dataSet,final int i);

}
