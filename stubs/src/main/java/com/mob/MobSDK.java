// Stand-in for MobSDK (com.mob.MobSDK): keeps the app context and the privacy-policy grant.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static boolean policyGranted;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) callback.onComplete(null);
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
