// Stand-in for MobSDK (the service under ShareSDK, not rebuilt). There is nowhere to send the
// user's answer to the privacy policy, so the callback is told it was taken.
package com.mob;

import android.os.Handler;
import android.os.Looper;

public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete(null);
                }
            }
        });
    }
}
