// Stand-in for Pgyer updates (com.pgyersdk.update.PgyUpdateManager): there is never an update.
package com.pgyersdk.update;

import android.util.Log;

public class PgyUpdateManager {
    public static class Builder {
        public void register() {
            Log.i("PgyUpdateManager", "no update available");
        }
    }
}
