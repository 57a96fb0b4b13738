// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2.RxPermissionsFragment): headless fragment that asks for permissions.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissionsFragment extends Fragment {
    /**
     * The library's fragment retains its instance; this one does not, so a fragment rebuilt after
     * a configuration change holds no emitter, the result is dropped and the Observable never
     * emits.
     */
    private final SparseArray<ObservableEmitter<Boolean>> results = new SparseArray<>();
    /** Asked for before the fragment was attached; sent from onAttach. */
    private final SparseArray<String[]> waiting = new SparseArray<>();
    private int nextRequestCode = 1;

    /** Asks on subscribe; emits whether all were granted, then completes. */
    Observable<Boolean> request(final String[] permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                int requestCode = nextRequestCode++ & 0xff;
                results.put(requestCode, emitter);
                if (isAdded()) {
                    requestPermissions(permissions, requestCode);
                } else {
                    waiting.put(requestCode, permissions);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        for (int i = 0; i < waiting.size(); i++) {
            requestPermissions(waiting.valueAt(i), waiting.keyAt(i));
        }
        waiting.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ObservableEmitter<Boolean> emitter = results.get(requestCode);
        if (emitter == null) return;
        results.remove(requestCode);
        boolean all = grantResults.length > 0;
        for (int result : grantResults) {
            all &= result == PackageManager.PERMISSION_GRANTED;
        }
        emitter.onNext(all);
        emitter.onComplete();
    }
}
