package com.project.movement.ad;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.project.movement.util.ScreenUtils;

/**
 * Screen sizes in dp for express (template) ad slots.
 */
public class UIUtils {

    /**
     * 屏幕宽度（dp）
     */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density <= 0 ? 1 : dm.density;
        return dm.widthPixels / density;
    }

    /**
     * Height in dp the splash ad can use: the screen minus the status bar.
     */
    public static float getHeight(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        float density = dm.density <= 0 ? 1 : dm.density;
        int height = dm.heightPixels - ScreenUtils.getStatusHeight(activity);
        return Math.max(0, height) / density;
    }
}
