// Stand-in for the ms banner library (not served): a working replacement written from this app's
// callers. A ViewPager whose pages are made by a BannerViewHolder, with a row of indicator dots,
// turning to the next page every few seconds once started with auto-play on, and telling a click
// with the page's position.
package com.ms.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class BannerNew extends FrameLayout {
    private static final int DELAY_TIME = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private List<?> mDatas = new ArrayList<>();
    private OnBannerClickListener mListener;
    private boolean mAutoPlay;
    private boolean mStarted;
    private int mBannerStyle = 1;
    private int mIndicatorSelectedRes;
    private int mIndicatorUnselectedRes;

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
            }
            postDelayed(this, DELAY_TIME);
        }
    };

    public BannerNew(Context context) {
        this(context, null);
    }

    public BannerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public BannerNew setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
        return this;
    }

    public BannerNew setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    /** Any style but 0 shows the indicator dots. */
    public BannerNew setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public BannerNew setBannerAnimation(Transformer transformer) {
        mViewPager.setPageTransformer(true, transformer);
        return this;
    }

    public BannerNew setIndicatorRes(int selectedRes, int unselectedRes) {
        mIndicatorSelectedRes = selectedRes;
        mIndicatorUnselectedRes = unselectedRes;
        return this;
    }

    public <T> BannerNew setPages(final List<T> datas, final BannerViewHolder<T> holder) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = holder.createView(container.getContext(), position, datas.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onBannerClick(mDatas, position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (mStarted) {
            start();
        }
        return this;
    }

    public BannerNew start() {
        mStarted = true;
        mIndicator.removeAllViews();
        if (mBannerStyle != 0 && mDatas.size() > 1) {
            for (int i = 0; i < mDatas.size(); i++) {
                ImageView dot = new ImageView(getContext());
                dot.setPadding(5, 5, 5, 5);
                mIndicator.addView(dot);
            }
        }
        showIndicator(mViewPager.getCurrentItem());
        removeCallbacks(mTurnPage);
        if (mAutoPlay) {
            postDelayed(mTurnPage, DELAY_TIME);
        }
        return this;
    }

    private void showIndicator(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ((ImageView) mIndicator.getChildAt(i))
                    .setImageResource(i == position ? mIndicatorSelectedRes : mIndicatorUnselectedRes);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }
}
