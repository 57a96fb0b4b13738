// Stand-in for ShareSDK (cn.sharesdk.wechat.friends.Wechat): no WeChat client; sign-in only as set by signIn.
package cn.sharesdk.wechat.friends;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    private static String signedInId;
    private static String signedInName;
    private static String signedInIcon;

    /** The WeChat user that showUser answers with (a test's own sign-in). */
    public static void signIn(String userId, String userName, String userIcon) {
        signedInId = userId;
        signedInName = userName;
        signedInIcon = userIcon;
    }

    @Override
    public String getName() {
        return NAME;
    }

    /** No WeChat client: always fails. */
    @Override
    public void share(ShareParams params) {
        postError(ACTION_SHARE);
    }

    /**
     * Delivers the signed-in user, stored into getDb() at delivery (so a removeAccount in between
     * does not lose it), or fails when nobody signed in.
     */
    @Override
    public void showUser(String account) {
        if (signedInId == null) {
            postError(ACTION_USER_INFOR);
            return;
        }
        final String id = signedInId;
        final String name = signedInName;
        final String icon = signedInIcon;
        post(new Runnable() {
            @Override
            public void run() {
                getDb().putUser(id, name, icon);
                HashMap<String, Object> res = new HashMap<>();
                res.put("openid", id);
                res.put("nickname", name);
                res.put("headimgurl", icon);
                PlatformActionListener listener = getPlatformActionListener();
                if (listener != null) listener.onComplete(Wechat.this, ACTION_USER_INFOR, res);
            }
        });
    }

    private void postError(final int action) {
        post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener listener = getPlatformActionListener();
                if (listener != null) listener.onError(Wechat.this, action, new WechatClientNotExistException());
            }
        });
    }
}
