/*
 * Coupons are put straight into the stub server through MessageApi, and the coupon screen is
 * opened from the Me tab's settings. shows lays the list out and polls until the row count and the
 * first row's title match, and tab switches between the three status tabs. After the first three
 * tabs are checked, nine more unused coupons make the unused tab need a second page, which
 * scrolling loads.
 */
package com.fenrator.hhh.dvplayer.me;

import static com.fenrator.hhh.dvplayer.TestApp.await;
import static com.fenrator.hhh.dvplayer.me.MeSettingsTest.click;
import static com.fenrator.hhh.dvplayer.me.MeSettingsTest.next;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.stubserver.MessageApi;
import com.fenrator.hhh.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 我的优惠劵, opened from the Me tab's settings: each tab lists the coupons of its status. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits until the list holds the given number of rows, the first titled as given (in a list 400 px high). */
    static void shows(YouhuiQuanActivity a, int rows, String title) throws Exception {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> {
            // OR-ing a size with MeasureSpec.EXACTLY builds the same spec as makeMeasureSpec(1080,
            // EXACTLY), because the mode sits in the top bits and the size in the low bits.
            list.measure(1080 | View.MeasureSpec.EXACTLY, 400 | View.MeasureSpec.EXACTLY);
            list.layout(0, 0, 1080, 400);
            // getChildCount() > 0 is checked before child 0 is read, because a filled adapter has
            // no row views until a layout pass has run.
            return list.getAdapter().getItemCount() == rows && list.getChildCount() > 0
                    && title.equals(((TextView) list.getChildAt(0).findViewById(R.id.text1)).getText().toString());
        });
    }

    /**
     * Index 0 is the unused tab, 1 the used tab and 2 the expired tab, as the titles asserted
     * below show.
     */
    static void tab(YouhuiQuanActivity a, int index) {
        ((ViewGroup) a.findViewById(R.id.line_indicator)).getChildAt(index).performClick();
    }

    @Test
    public void tabsListUnusedUsedAndExpiredCouponsAlsoAfterASecondPage() throws Exception {
        server = TestApp.start();
        GetLoginListRsp me = TestApp.login(server, "13900008000", "abc123");
        for (int i = 0; i < 2; i++) {
            MessageApi.addCoupon(server, me.id, "新人券", "5.00", "满50可用", "2099-12-31");
        }
        // addCoupon returns the new couponId, and setting status 1 on that row places the coupon
        // under the used tab.
        server.db.find("coupons", "couponId", MessageApi.addCoupon(server, me.id, "已用券", "3.00", "", "2099-12-31")).put("status", 1);
        // 86400000 ms is one day, so the date is yesterday's in yyyy-MM-dd form, and a coupon
        // ending then is listed as expired.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        MessageApi.addCoupon(server, me.id, "过期券", "2.00", "", yesterday);
        MyMoreActivity more = MeSettingsTest.openSettings();
        click(more, R.id.item3);
        YouhuiQuanActivity coupons = next(more);
        shows(coupons, 2, "新人券");
        tab(coupons, 1);
        shows(coupons, 1, "已用券");
        tab(coupons, 2);
        shows(coupons, 1, "过期券");

        // 2 + 9 = 11 unused coupons, but the first page shows only 10, so the eleventh arrives
        // only after scrolling.
        for (int i = 0; i < 9; i++) {
            MessageApi.addCoupon(server, me.id, "新人券", "5.00", "满50可用", "2099-12-31");
        }
        tab(coupons, 0);
        shows(coupons, 10, "新人券");
        ((RecyclerView) coupons.findViewById(R.id.recyclerView)).scrollBy(0, 10 * 1920);
        shows(coupons, 11, "新人券");
        tab(coupons, 1);
        // Coming back to the used tab still shows its single coupon; the extra unused page does
        // not leak into it.
        shows(coupons, 1, "已用券");
    }
}
