// Stand-in for RxPermissions 2 (0.10-style, not served): asks through a headless support fragment and emits whether all were granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    static final String TAG = "RxPermissionsStandIn";

    private final FragmentManager fragmentManager;
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    /** Emits true at once when all are granted; otherwise asks and emits whether all were granted, then completes. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            boolean all = true;
            // An empty permissions list leaves all true, so this stub emits true at once;
            // RxPermissions itself throws IllegalArgumentException when request gets no
            // permission.
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity != null ? activity : fragment.requireContext(), p)
                        != PackageManager.PERMISSION_GRANTED) {
                    all = false;
                }
            }
            if (all) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            RequestFragment rf = (RequestFragment) fragmentManager.findFragmentByTag(TAG);
            if (rf == null) {
                rf = new RequestFragment();
                fragmentManager.beginTransaction().add(rf, TAG).commitNowAllowingStateLoss();
            }
            rf.ask(permissions, emitter);
        });
    }

    /** Headless fragment that holds the pending requests until their results come. */
    public static class RequestFragment extends Fragment {
        private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
        private int nextCode = 1;

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // Each request gets its own code, counting up from 1 and wrapping after 255;
            // RxPermissions always asks with one fixed code and sorts the results by permission
            // name.
            int code = nextCode++ & 0xff;
            pending.put(code, emitter);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Boolean> emitter = pending.get(requestCode);
            if (emitter == null) {
                return;
            }
            pending.remove(requestCode);
            boolean all = grantResults.length > 0;
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    all = false;
                }
            }
            if (!emitter.isDisposed()) {
                emitter.onNext(all);
                emitter.onComplete();
            }
        }
    }
}
