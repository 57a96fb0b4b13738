// Stand-in for JPush's consent switch (cn.jiguang.api.utils.JCollectionAuth): stored as "auth" in JPush's prefs.
package cn.jiguang.api.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences(JPushInterface.PREFS, Context.MODE_PRIVATE).edit().putBoolean("auth", auth).apply();
    }
}
