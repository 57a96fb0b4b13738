// Stand-in for JPush (cn.jpush.android.api.JPushInterface): nothing is sent; state is kept in SharedPreferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class JPushInterface {
    /** SharedPreferences file with the keys "auth", "init" and "alias". */
    public static final String PREFS = "jpush_stand_in";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Records that push was started, only once the collection auth was granted. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean("auth", false)) {
            prefs.edit().putBoolean("init", true).apply();
        }
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }

    /** JPush answers through its receiver; here the stored alias is logged. */
    public static void getAlias(Context context, int sequence) {
        Log.i("JPushInterface", "getAlias #" + sequence + ": " + prefs(context).getString("alias", null));
    }
}
