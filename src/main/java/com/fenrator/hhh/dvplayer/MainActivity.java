package com.fenrator.hhh.dvplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.fenrator.hhh.dvplayer.book.ShareFragment;
import com.fenrator.hhh.dvplayer.business.TodoFragment;
import com.fenrator.hhh.dvplayer.business.TodoFragment1;
import com.fenrator.hhh.dvplayer.dialog.AddDialog;
import com.fenrator.hhh.dvplayer.home.HomeFragment;
import com.fenrator.hhh.dvplayer.me.MeFragment;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.requestbean.UploadFiles;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUploadListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUserInfoRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.tools.getPathUtil;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

/**
 * The tab host: videos, the 商机 community with goods, the 商机 feed, invitations and me. The int
 * extra "fragmentId" picks the tab; the publish button opens AddDialog. Tabs and publishing that
 * need a user (invitations, me) send a logged-out one to LoginActivity. The Me tab's avatar crop comes back here
 * (MeFragment starts uCrop from this activity): it is uploaded, set as the avatar, and event 88
 * tells MeFragment to reload.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final int[] TABS = {R.id.tab_home, R.id.tab_community, R.id.tab_business, R.id.tab_share, R.id.tab_me};
    private static final int TAB_SHARE = 3;
    private static final int TAB_ME = 4;

    private final Fragment[] fragments = new Fragment[TABS.length];
    private int current = -1;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
        findViewById(R.id.tab_add).setOnClickListener(this);
        show(getIntent().getIntExtra("fragmentId", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        show(intent.getIntExtra("fragmentId", 0));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_add) {
            if (loginFirst()) {
                new AddDialog(this).show();
            }
            return;
        }
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == v.getId()) {
                show(i);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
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

    private boolean loginFirst() {
        if (TCApplication.getInstance().getuserLogin() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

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
        if (index < 0 || index >= TABS.length || index == current || (index >= TAB_SHARE && !loginFirst())) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            findViewById(TABS[current]).setSelected(false);
        }
        if (fragments[index] == null) {
            fragments[index] = create(index);
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitNow();
        findViewById(TABS[index]).setSelected(true);
        current = index;
    }
}
