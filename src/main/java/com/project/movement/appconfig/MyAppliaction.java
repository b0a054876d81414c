package com.project.movement.appconfig;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.project.movement.ad.TTAdManagerHolder;
import com.project.movement.util.SharedPrefsUtils;

/**
 * The application: holds the app context for context-free helpers and starts the preferences,
 * ARouter and the ad SDK.
 */
public class MyAppliaction extends Application {

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Preferences first: the other start-ups and every screen read them.
        SharedPrefsUtils.init(this);
        ARouter.init(this);
        TTAdManagerHolder.init(this);
    }
}
