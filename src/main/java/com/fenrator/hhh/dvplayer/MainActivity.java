/*
 * Shows one of five tab fragments in a single container: the chosen tab's fragment is created and
 * added the first time it is picked, and afterwards it is hidden or shown again, never replaced.
 * `current` records which tab is visible. A tab can be chosen by the intent extra, both when the
 * activity is created and on later intents, or by a tap on the tab bar. Tabs 3 and 4 and the
 * publish button first pass through `loginFirst`. Each time the activity resumes, it scans the
 * clipboard, clears any share code it finds and sends that code to the server; the reply becomes a
 * dialog that leads to a detail page chosen by share type. A crop result is handled in two calls,
 * upload first and head image second, and event 88 is posted only after the second call succeeds.
 */
package com.fenrator.hhh.dvplayer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.fenrator.hhh.dvplayer.book.ShareFragment;
import com.fenrator.hhh.dvplayer.business.GroupBargainingDetailActivity;
import com.fenrator.hhh.dvplayer.business.GroupOrderDetailActivity;
import com.fenrator.hhh.dvplayer.business.TodoFragment;
import com.fenrator.hhh.dvplayer.business.TodoFragment1;
import com.fenrator.hhh.dvplayer.business.TodpTuiJianItemDetailsActivity;
import com.fenrator.hhh.dvplayer.dialog.AddDialog;
import com.fenrator.hhh.dvplayer.dialog.ShareCodeDialog;
import com.fenrator.hhh.dvplayer.home.HomeFragment;
import com.fenrator.hhh.dvplayer.me.MeFragment;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.requestbean.UploadFiles;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetShareRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUploadListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUserInfoRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.tools.getPathUtil;
import com.fenrator.hhh.dvplayer.utils.GoodsShareUtil;
import com.google.gson.Gson;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The tab host: videos, the 商机 community with goods, the 商机 feed, invitations and me. The int
 * extra "fragmentId" picks the tab; the publish button opens AddDialog. Tabs and publishing that
 * need a user (invitations, me) send a logged-out one to LoginActivity. The Me tab's avatar crop comes back here
 * (MeFragment starts uCrop from this activity): it is uploaded, set as the avatar, and event 88
 * tells MeFragment to reload. On coming to the front it reads a share code the user copied (￥code￥, as
 * WXShareManager's links carry it), asks findShare and shows ShareCodeDialog; its button opens the shared
 * product, group or bargain.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab view ids in tab order. A tab's position here is also its slot in `fragments`, the suffix
     * of its fragment tag and its case in `create`.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_community, R.id.tab_business, R.id.tab_share, R.id.tab_me};
    /**
     * `show` asks for a login for every index from `TAB_SHARE` upward; `TAB_ME` is the last index,
     * so tabs 3 and 4 are both gated.
     */
    private static final int TAB_SHARE = 3;
    private static final int TAB_ME = 4;

    /**
     * One fragment per tab. A slot stays null until that tab is first shown, or until a fragment
     * is recovered by its tag after the activity is recreated.
     */
    private final Fragment[] fragments = new Fragment[TABS.length];
    /**
     * Index of the visible tab. It is -1 until the first `show`, so that first call has nothing to
     * hide.
     */
    private int current = -1;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every tab and the publish button share this activity's `onClick`, which tells them apart
        // by view id.
        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
        findViewById(R.id.tab_add).setOnClickListener(this);
        // After recreation the fragment manager may already hold fragments tagged tab0 to tab4.
        // They are picked up and hidden in one transaction, so only the tab chosen below becomes
        // visible. `commitNow` applies this before `show` starts its own transaction.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (fragments[i] != null) {
                restored.hide(fragments[i]);
            }
        }
        restored.commitNow();
        // A missing extra means tab 0; `show` ignores an out-of-range value.
        show(getIntent().getIntExtra("fragmentId", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // `setIntent` makes later `getIntent` calls return this intent instead of the one that
        // started the activity.
        setIntent(intent);
        // Asking for the tab that is already current does nothing in `show`.
        show(intent.getIntExtra("fragmentId", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first clip item is read as text; a missing or empty clip becomes an empty
        // string, which cannot match. The pattern takes the first run of non-space characters
        // between two ￥ signs, e.g. "see ￥Ab12￥ now" gives group 1 = Ab12.
        Matcher matcher = Pattern.compile("￥([^￥\\s]+)￥").matcher(clip == null || clip.getItemCount() == 0
                ? "" : String.valueOf(clip.getItemAt(0).getText()));
        if (!matcher.find()) {
            return;
        }
        // The clipboard is cleared before the request, so the same code is not looked up again on
        // every later resume.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        Map<String, String> map = new HashMap<>();
        map.put("code", matcher.group(1));
        TCApplication.api.findShare(map).compose(RetrofitUtils.toMain()).subscribe(new BaseObserver<GetShareRsp>(this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<GetShareRsp> rsp) {
                // `share.content` is a JSON string parsed into `GoodsShareUtil.Share`. The dialog
                // shows its goods and sharer fields, and the confirm action passes the server's
                // share id on as a string.
                GoodsShareUtil.Share share = new Gson().fromJson(rsp.data.share.content, GoodsShareUtil.Share.class);
                new ShareCodeDialog(MainActivity.this, share.goodsMsg, share.goodsPrice, share.goodsImage, share.userImage,
                        share.userName, share.userPhone, () -> openShare(share, String.valueOf(rsp.data.share.id))).show();
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<GetShareRsp> rsp) {
                TostUtil.show(rsp.message);
            }
        });
    }

    /** Share type 1 is a product, 2 a group to join, 3 a bargain to help; a page of that kind still open closes. */
    private void openShare(GoodsShareUtil.Share share, String shareId) {
        Intent intent;
        // Any type other than "3" or "2", including null, takes the product-detail branch. Each
        // branch posts its event string before its intent is built.
        if ("3".equals(share.type)) {
            EventBus.getDefault().post("shareCodeBargaining");
            intent = new Intent(this, GroupBargainingDetailActivity.class).putExtra("ORDER_ID", share.orderId)
                    .putExtra("GOODS_BARGAINING_DETAIL_TYPE", 2);
        } else if ("2".equals(share.type)) {
            EventBus.getDefault().post("shareCodeBuying");
            intent = new Intent(this, GroupOrderDetailActivity.class).putExtra("PRODUCT_ID", share.productId)
                    .putExtra("GROUP_TYPE", "3").putExtra("OPEN_GROUP_ID", share.openGroupId)
                    .putExtra("GROUP_BUYING_TYPE", share.groupBuyingType);
        } else {
            EventBus.getDefault().post("shareCodeDetail");
            intent = new Intent(this, TodpTuiJianItemDetailsActivity.class).putExtra("productId", share.productId);
        }
        // The sharer's user id and the share id are added to whichever intent the branch built.
        startActivity(intent.putExtra("SHARE_USER_ID", share.userId).putExtra("SHARE_ID", shareId));
    }

    @Override
    public void onClick(View v) {
        // Publishing needs a login. Without one, `loginFirst` has already opened LoginActivity,
        // and no dialog appears.
        if (v.getId() == R.id.tab_add) {
            if (loginFirst()) {
                new AddDialog(this).show();
            }
            return;
        }
        // A linear search over `TABS` turns the tapped id into its index; a view id not in `TABS`
        // does nothing.
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == v.getId()) {
                show(i);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful uCrop result is handled here; other request codes and cancelled crops
        // stop after the base class has seen them.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The crop output Uri becomes a file path, which is uploaded as a one-element
            // multipart list. `changehead` runs only after the upload succeeds, and receives the
            // first file path the server returns.
            String path = getPathUtil.getRealPathFromURI(this, UCrop.getOutput(data));
            TCApplication.api.uploadfiles(UploadFiles.filesToMultipartBody(Collections.singletonList(path)))
                    .compose(RetrofitUtils.toMain())
                    .subscribe(new BaseObserver<GetUploadListRsp>(this, "上传") {
                        @Override
                        protected void onHandleSuccess(BaseBeanRsp<GetUploadListRsp> rsp) {
                            changehead(rsp.data.list.get(0).filePath);
                        }

                        @Override
                        protected void onHandleEmpty(BaseBeanRsp<GetUploadListRsp> rsp) {
                            TostUtil.show(rsp.message);
                        }
                    });
        }
    }

    private void changehead(String path) {
        // Sends the uploaded path together with the logged-in user's id. The Integer 88 is posted
        // on the default EventBus only after this update succeeds, not after the upload alone.
        TCApplication.api.updateHeadImg(path, TCApplication.getInstance().getuserLogin().id)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetUserInfoRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetUserInfoRsp> rsp) {
                        TostUtil.show(rsp.message);
                        EventBus.getDefault().post(88);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetUserInfoRsp> rsp) {
                        TostUtil.show(rsp.message);
                    }
                });
    }

    /**
     * Returns true when a user is logged in. Otherwise it starts LoginActivity and returns false,
     * so callers only need to stop.
     */
    private boolean loginFirst() {
        if (TCApplication.getInstance().getuserLogin() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Index 0 and any index not listed give HomeFragment; the order of the cases must match
     * `TABS`.
     */
    private Fragment create(int index) {
        switch (index) {
            case 1:
                return new TodoFragment1();
            case 2:
                return new TodoFragment();
            case TAB_SHARE:
                return new ShareFragment();
            case TAB_ME:
                return new MeFragment();
            default:
                return new HomeFragment();
        }
    }

    private void show(int index) {
        // Out-of-range indexes and the current tab are rejected before the login check, so tapping
        // the Me tab while it is shown never opens LoginActivity. For tabs 3 and 4, a logged-out
        // user gets LoginActivity and the current tab stays.
        if (index < 0 || index >= TABS.length || index == current || (index >= TAB_SHARE && !loginFirst())) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The old fragment is hidden and its tab highlight cleared in the same transaction that
        // reveals the new tab.
        if (current >= 0) {
            transaction.hide(fragments[current]);
            findViewById(TABS[current]).setSelected(false);
        }
        // The first visit adds the fragment under the tag "tab"+index, which is the tag `onCreate`
        // uses to recover it. Later visits only show it, so a fragment keeps its state across tab
        // switches.
        if (fragments[index] == null) {
            fragments[index] = create(index);
            transaction.add(R.id.main_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // `commitNow` applies the switch at once, so the highlight and `current` are updated only
        // after the fragments have actually swapped.
        transaction.commitNow();
        findViewById(TABS[index]).setSelected(true);
        current = index;
    }
}
