package com.fenrator.hhh.dvplayer.network;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.util.Log;

import com.fenrator.hhh.dvplayer.bean.Integral;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The application: holds the API, the logged-in user ("LoginDate" in the object cache) and the
 * activities that logging out closes.
 */
public class TCApplication extends Application {

    private static final String TAG = "TCApplication";

    private static TCApplication instance;

    public static NetworkApi api;

    private List<Activity> actis = new ArrayList<>();

    public static TCApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        api = RetrofitUtils.createRetrofit().create(NetworkApi.class);
        initIntegral();
    }

    /**
     * The local task record ("integral") that the task and points screens read: made on the first
     * start, its daily counts begun anew each day.
     */
    private void initIntegral() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        Integral integral = (Integral) CDUtil.readObject("integral");
        if (integral == null) {
            integral = new Integral();
            integral.integralRecord = new ArrayList<>();
        } else if (today.equals(integral.mDate)) {
            return;
        }
        integral.mDate = today;
        integral.loveNumb = 0;
        integral.pinglunVedioNumb = 0;
        integral.pinglunPublishNumb = 0;
        integral.shareNuumb = 0;
        CDUtil.saveObject(integral, "integral");
    }

    /**
     * The user that LoginActivity saved under "LoginDate"; null when logged out.
     */
    public GetLoginListRsp getuserLogin() {
        Object login = CDUtil.readObject("LoginDate");
        return login instanceof GetLoginListRsp ? (GetLoginListRsp) login : null;
    }

    public void addActis(Activity activity) {
        actis.add(activity);
    }

    public void removeActis() {
        for (Activity activity : actis) {
            activity.finish();
        }
        actis.clear();
    }

    /**
     * Where downloaded images and videos are saved.
     */
    public File ImageDownload() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir;
    }

    public static void logShow(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logShowObj(Object obj) {
        Log.d(TAG, new Gson().toJson(obj));
    }
}
