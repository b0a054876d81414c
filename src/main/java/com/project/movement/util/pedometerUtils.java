/*
 * Shows today's step count in a TextView and keeps it current by binding StepService. The stored
 * count shows first, then the binder's count on connect, then each count its listener reports. The
 * view is held only through a WeakReference, and writes made off the main thread are moved onto it
 * with View.post. conn and isBind are static, so a second setupService replaces the connection and
 * flag that callers use to unbind.
 */
package com.project.movement.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.project.movement.base.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * Binds StepService and keeps the given TextView showing today's steps as a plain integer.
 * isBind tells whether the bind was accepted; callers unbind conn when they go away.
 */
public class pedometerUtils {

    public static boolean isBind = false;
    public static ServiceConnection conn;

    public static void setupService(BaseActivity activity, TextView stepView) {
        final WeakReference<TextView> viewRef = new WeakReference<TextView>(stepView);
        // Today's stored steps show at once, so the caller can read them before the service connects.
        showSteps(viewRef, StepService.todaySteps());
        conn = new ServiceConnection() {
            private StepService.StepBinder binder;

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A binder of any other type is ignored, which leaves the stored count on screen.
                if (!(service instanceof StepService.StepBinder)) {
                    return;
                }
                binder = (StepService.StepBinder) service;
                showSteps(viewRef, binder.getStepCount());
                binder.setOnStepCountListener(new StepService.OnStepCountListener() {
                    @Override
                    public void onStepCount(int stepCount) {
                        showSteps(viewRef, stepCount);
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                binder = null;
            }
        };
        Intent intent = new Intent(activity, StepService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; false means the bind was
        // refused and conn will not be called.
        isBind = activity.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        LogUtils.logd("计步服务绑定：" + isBind);
    }

    private static void showSteps(WeakReference<TextView> viewRef, final int steps) {
        final TextView view = viewRef.get();
        // Once the view has been garbage-collected, updates are dropped silently.
        if (view == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.setText(String.valueOf(steps));
        } else {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setText(String.valueOf(steps));
                }
            });
        }
    }
}
