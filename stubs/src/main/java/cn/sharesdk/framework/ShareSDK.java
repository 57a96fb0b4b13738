// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): platform lookup by name.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    /** Null for a platform this app does not use. */
    public static Platform getPlatform(String name) {
        return Wechat.NAME.equals(name) ? new Wechat() : null;
    }
}
