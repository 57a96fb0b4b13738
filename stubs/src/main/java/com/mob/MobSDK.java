// Stand-in for MobSDK (com.mob.MobSDK): takes the app and the privacy-policy grant; nothing is sent.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context ctx) {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) callback.onComplete(null);
    }
}
