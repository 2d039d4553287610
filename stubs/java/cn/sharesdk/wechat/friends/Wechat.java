// Stand-in for ShareSDK (a sign-in and sharing service, not rebuilt): it answers as a phone without
// WeChat installed. WeChat's chats platform.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
