/*
 * Shows a "more" menu of thirteen rows. Each LinearLayout row gets the label at the same index in
 * strs, and clicks are routed by view id. Rows open other screens, run an update check, open
 * agreement pages in WebActivity, clear caches or open the address list, and a separate enter
 * button logs out after a confirm dialog. onCreate fills the itemNames and versions arrays from
 * the rows' child views. getVersionName writes into row 8 and initEX writes the cache size into
 * row 11, so both must run after those arrays are filled.
 */
package com.fenrator.hhh.dvplayer.me;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.fenrator.hhh.dvplayer.MainActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.WebActivity;
import com.fenrator.hhh.dvplayer.business.AddressListActivity;
import com.fenrator.hhh.dvplayer.dialog.CenterDialog;
import com.fenrator.hhh.dvplayer.me.personal.PersonalMain;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.dvplayer.tools.DataCleanManager;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import java.io.File;

public class MyMoreActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    /**
     * The id order here sets the array order, so linearLayouts[i] is row item(i+1) and takes the
     * label strs[i]. The array must have at least strs.length entries, or the loop in onCreate
     * indexes past its end.
     */
    @BindViews({R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.item7, R.id.item8, R.id.item9, R.id.item10, R.id.item11, R.id.item12, R.id.item13})
    LinearLayout[] linearLayouts;


    /**
     * Holds each row's itemName and version child views, with the same index as linearLayouts.
     * Only entries 7 and 10 of versions get text.
     */
    TextView[] itemNames;
    TextView[] versions;

    /**
     * Row labels in row order. Their count sets the size of itemNames and versions.
     */
    String[] strs = {"个人资料", "我的收藏", "我的优惠劵", "开通会员", "账号安全", "通知设置", "黑名单", "检查更新", "隐私协议", "关于我们", "清理缓存", "收货地址", "用户协议"};


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the application so that removeActis, called on logout, can
        // act on it.
        TCApplication.getInstance().addActis(this);
        title.setText("更多");
        itemNames = new TextView[strs.length];
        versions = new TextView[strs.length];
        // Each row layout must contain views with ids itemName and version. Without them
        // findViewById returns null and setText throws.
        for (int i = 0; i < strs.length; i++) {
            itemNames[i] = linearLayouts[i].findViewById(R.id.itemName);
            versions[i] = linearLayouts[i].findViewById(R.id.version);
            itemNames[i].setText(strs[i]);
        }
        // Index 7 is row item8, the update-check row. If getVersionName fails, this shows "V 0".
        versions[7].setText("V " + getVersionName());
        try {
            // initEX writes versions[10], so it must come after the loop. Any failure, such as a
            // storage error, is only printed, and the row keeps whatever its layout shows.
            initEX();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.titleback, R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.item7, R.id.item8, R.id.item9, R.id.item10, R.id.item11, R.id.enter, R.id.item12,R.id.item13})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.item1:
                startActivity(new Intent(this, PersonalMain.class));
                break;
            case R.id.item2:
                startActivity(new Intent(this, CollectActivity.class));
                break;
            case R.id.item3:
                startActivity(new Intent(this, YouhuiQuanActivity.class));
                break;
            case R.id.item4:
                startActivity(new Intent(this, OpenVipActivity.class));
                break;
            case R.id.item5:
                startActivity(new Intent(this, AccountSafeActivity.class));
                break;
            case R.id.item6:
                startActivity(new Intent(this, NotiSettingActivity.class));
                break;
            case R.id.item7:
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            case R.id.item8:
                // A null upgrade info from Bugly's Beta is taken to mean no newer version, so only
                // a toast is shown. Otherwise checkUpgrade runs the upgrade flow.
                if (Beta.getUpgradeInfo() != null)
                    Beta.checkUpgrade();
                else
                    TostUtil.show("已是最新版本！");
                break;
            case R.id.item9:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("NAME", "隐私协议");
                intent.putExtra("URL", "http://app.example/ys.html");
                startActivity(intent);
                break;
            case R.id.item10:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.item11:
                // Deletes the txcache folder on external storage and then the app's data. initEX
                // then runs again so row 11 shows the new, smaller size.
                DataCleanManager.cleanCustomCache(Environment.getExternalStorageDirectory().getPath() + "/txcache");
                TCApplication.logShowObj(Environment.getExternalStorageDirectory().getPath() + "/txcache");
                DataCleanManager.cleanApplicationData(this);
                TostUtil.show("缓存清理成功！");
                try {
                    initEX();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The enter button is bound for clicks but is not one of the thirteen rows. The dialog
            // callback starts a logout for the current user's id.
            case R.id.enter:
                new CenterDialog(this, new CenterDialog.exitListener() {
                    @Override
                    public void exit(boolean isConfim) {
                        logout(TCApplication.getInstance().getuserLogin().id);
                    }
                }).show();
                break;
            case R.id.item12:
                startActivity(new Intent(this, AddressListActivity.class));
                break;
            case R.id.item13:
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("NAME", "用户协议");
                intent1.putExtra("URL", "http://app.example/xy.html");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Both the success callback and the empty-data callback clear the stored "LoginDate" entry,
     * call removeActis and open MainActivity. So the user is signed out locally whether or not the
     * server returned data.
     */
    private void logout(String uid) {
        TCApplication.api.logOut(uid).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> userEntityBaseBeanRsp) {
                        TCApplication.logShowObj(userEntityBaseBeanRsp);
                        TostUtil.show(userEntityBaseBeanRsp.message);
                        CDUtil.deleteDataCache("LoginDate");
                        TCApplication.getInstance().removeActis();
                        startActivity(new Intent(MyMoreActivity.this, MainActivity.class));
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> rsp) {
                        TostUtil.show(rsp.message);
                        CDUtil.deleteDataCache("LoginDate");
                        TCApplication.getInstance().removeActis();
                        startActivity(new Intent(MyMoreActivity.this, MainActivity.class));
                    }
                });
    }


    /**
     * Size is the txcache folder plus, only when external storage is mounted, the app's external
     * cache dir. For example, 3 MB plus 1 MB gives 4 MB. getFormatSize turns that into a readable
     * string.
     */
    private void initEX() throws Exception {
        long cachSize = DataCleanManager.getFolderSize(new File(Environment.getExternalStorageDirectory().getPath() + "/txcache"));
        //先获取内置sd中的缓存大小 然后再加上外置sd的缓存大小
        TCApplication.logShow("==========" + cachSize);
        // getExternalCacheDir is only measured when the mounted check passes. When it fails, the
        // total is just the txcache size.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cachSize = cachSize + DataCleanManager.getFolderSize(getExternalCacheDir());
        }
        String output = DataCleanManager.getFormatSize(cachSize).toString();
        // Index 10 is row item11, the cache-clean row. Its value label shows the total.
        versions[10].setText(output);
    }

    /**
     * Reads versionName from the PackageManager entry for this app's own package. Any exception is
     * logged, and "0" is returned.
     */
    public String getVersionName() {
        String versionName;
        try {
            PackageManager packageManager = getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getApplicationContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            Log.d("CD", "获取应用版本失败" + e);
            versionName = "0";
        }
        return versionName;
    }

    private void checkVersionUpdate() {
        Beta.autoCheckUpgrade = true;//设置允许自动检查更新
        Beta.upgradeCheckPeriod = 60 * 1000;//可修改检查升级周期
        Beta.initDelay = 1 * 1000;//设置启动延时为1s
        //设置apk下载保存路径
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // 设置下载中断策略
        Beta.showInterruptedStrategy = true;
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

}
