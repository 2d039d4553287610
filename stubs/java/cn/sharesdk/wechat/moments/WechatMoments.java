// Stand-in for ShareSDK (a sign-in and sharing service, not rebuilt): it answers as a phone without
// WeChat installed. WeChat's moments platform.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
