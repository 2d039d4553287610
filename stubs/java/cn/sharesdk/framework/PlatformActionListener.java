// Stand-in for ShareSDK (a sign-in and sharing service, not rebuilt): it answers as a phone without
// WeChat installed. Told how a platform action ended.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
