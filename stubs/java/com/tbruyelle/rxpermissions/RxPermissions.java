// Stand-in for RxPermissions on RxJava 1 (not served for androidx here): request(...) asks the activity
// for runtime permissions and emits once whether all of them were granted.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Map;
import java.util.WeakHashMap;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.AsyncSubject;

public class RxPermissions {
    static final String FRAGMENT_TAG = "RxPermissions";
    /** Fragments whose add is committed but not yet run, by their manager. */
    private static final Map<FragmentManager, RxPermissionsFragment> ADDING = new WeakHashMap<>();

    private final Activity activity;

    public RxPermissions(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity must not be null");
        }
        this.activity = activity;
    }

    /**
     * Emits true (and completes) when every permission is granted; already granted permissions
     * emit at once, the others are asked for when the Observable is subscribed.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                if (permissions == null || permissions.length == 0 || isGranted(permissions)) {
                    return Observable.just(true);
                }
                if (!(activity instanceof FragmentActivity)) {
                    // Only a FragmentActivity can host the fragment that hears the answer.
                    return Observable.just(false);
                }
                AsyncSubject<Boolean> result = AsyncSubject.create();
                fragment((FragmentActivity) activity).request(permissions, result);
                return result;
            }
        });
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isGranted(String[] permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The activity's headless fragment, added the first time it is needed. The add is committed
     * asynchronously (callers may be inside a fragment transaction, e.g. a fragment's
     * onCreateView), so a fragment not yet added is remembered until it attaches.
     */
    private static RxPermissionsFragment fragment(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = ADDING.get(fm);
        }
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            ADDING.put(fm, fragment);
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return fragment;
    }

    static void attached(FragmentManager fm) {
        ADDING.remove(fm);
    }
}
