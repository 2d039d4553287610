// Stand-in for the ms banner library (not served): a working replacement written from this app's
// callers. The page-turn animations of BannerNew.
package com.ms.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class Transformer implements ViewPager.PageTransformer {

    /** The pages beside the current one are shown smaller. */
    public static final Transformer Scale = new Transformer() {
        @Override
        public void transformPage(View page, float position) {
            float scale = 1 - 0.2f * Math.min(1, Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    };
}
