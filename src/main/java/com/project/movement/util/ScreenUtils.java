/*
 * Gives the status bar height in pixels, read from the platform dimension or estimated.
 */
package com.project.movement.util;

import android.content.Context;

/**
 * 状态栏
 */
public class ScreenUtils {

    /**
     * 状态栏高度（像素）; 25dp when the system does not say.
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int height = context.getResources().getDimensionPixelSize(resourceId);
            if (height > 0) {
                return height;
            }
        }
        // Rounds 25dp to pixels: at density 3.0, 25 * 3 + 0.5 = 75.5, which truncates to 75.
        return (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
