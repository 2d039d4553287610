// Stand-in for the ms banner library (not served): a working replacement written from this app's
// callers. Told of a click on a page, with the banner's list and the page's position in it.
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {
    void onBannerClick(List datas, int position);
}
