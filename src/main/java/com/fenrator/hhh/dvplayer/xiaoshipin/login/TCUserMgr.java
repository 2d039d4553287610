package com.fenrator.hhh.dvplayer.xiaoshipin.login;

import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;

import okhttp3.Callback;

/**
 * The video part's view of the logged-in user, which is the app's own login (TCApplication).
 */
public class TCUserMgr {
    private static final TCUserMgr instance = new TCUserMgr();

    public static TCUserMgr getInstance() {
        return instance;
    }

    public boolean hasUser() {
        return TCApplication.getInstance().getuserLogin() != null;
    }

    public String getUserId() {
        GetLoginListRsp user = TCApplication.getInstance().getuserLogin();
        return user != null ? user.id : "";
    }

    /**
     * Playback and follow-shot events. The app has no report service of its own, so they go to
     * the log.
     */
    public void uploadLogs(String action, String userId, long code, String errorMsg, Callback callback) {
        TCApplication.logShow("uploadLogs " + action + " userId=" + userId + " code=" + code + " " + errorMsg);
    }
}
