// Stand-in for ShareSDK (a sign-in and sharing service, not rebuilt): it answers as a phone without
// WeChat installed. The signed-in user of a platform: no one signs in, so all are null.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserGender() {
        return null;
    }
}
