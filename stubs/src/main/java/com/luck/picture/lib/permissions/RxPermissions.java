// Stand-in for PictureSelector's RxPermissions (com.luck.picture.lib.permissions.RxPermissions): same as RxPermissions 2.
package com.luck.picture.lib.permissions;

import android.support.v4.app.FragmentActivity;

public class RxPermissions extends com.tbruyelle.rxpermissions2.RxPermissions {
    public RxPermissions(FragmentActivity activity) {
        super(activity);
    }
}
