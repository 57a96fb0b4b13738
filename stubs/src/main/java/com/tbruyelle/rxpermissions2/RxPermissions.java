// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2.RxPermissions): runtime permissions as an Observable.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class RxPermissions {
    /** Tag of the headless fragment that asks for the permissions. */
    public static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * On subscribe: emits true at once when all are already granted; otherwise asks the user and
     * emits whether all were granted, then completes.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        return fragment().request(permissions);
                    }
                }
                return Observable.just(true);
            }
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment found = fm.findFragmentByTag(TAG);
        if (found != null) return (RxPermissionsFragment) found;
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        // Not commitNow: callers may run inside a fragment transaction; the fragment asks once attached.
        fm.beginTransaction().add(fragment, TAG).commit();
        return fragment;
    }
}
