// Stand-in for JPush (a push service, not rebuilt): there is no push server, so naming the user's
// device does nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setAlias(Context context, int sequence, String alias) {
    }
}
