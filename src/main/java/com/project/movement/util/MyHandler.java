package com.project.movement.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Handler that holds its owner only weakly, so queued messages don't keep a closed screen alive.
 * Owners subclass it and read mActivity (Activity owner) or mFragment (Fragment owner); the
 * other field stays empty.
 */
public class MyHandler extends Handler {

    public WeakReference<Activity> mActivity;
    public WeakReference<Fragment> mFragment;

    public MyHandler(Looper looper, Activity activity) {
        super(looper);
        mActivity = new WeakReference<Activity>(activity);
        mFragment = new WeakReference<Fragment>(null);
    }

    public MyHandler(Looper looper, Fragment fragment) {
        super(looper);
        mActivity = new WeakReference<Activity>(null);
        mFragment = new WeakReference<Fragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
