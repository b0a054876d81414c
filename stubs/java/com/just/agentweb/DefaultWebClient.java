// Stand-in for AgentWeb (not served here): what to do with a link to another app (a scheme other than
// http, https, file, about, data, javascript).
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class DefaultWebClient {

    public enum OpenOtherPageWays {
        /** Open the other app at once. */
        DERECT,
        /** Ask the user first. */
        ASK,
        /** Never open another app. */
        DISALLOW
    }

    private DefaultWebClient() {
    }

    static boolean isWebScheme(String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        if (scheme == null) {
            return true;
        }
        scheme = scheme.toLowerCase();
        return scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                || scheme.equals("about") || scheme.equals("data") || scheme.equals("javascript");
    }

    /**
     * Handles a link to another app. Returns true when the WebView must not load it itself: the
     * link was opened (or asked about), is disallowed, or no app takes it and unknown links are
     * intercepted.
     */
    static boolean handleOtherApp(final Activity activity, String url, OpenOtherPageWays ways, boolean interceptUnknownUrl) {
        if (ways == OpenOtherPageWays.DISALLOW || activity == null) {
            return true;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        boolean handled = intent.resolveActivity(activity.getPackageManager()) != null;
        if (!handled) {
            return interceptUnknownUrl;
        }
        if (ways == OpenOtherPageWays.DERECT) {
            start(activity, intent);
            return true;
        }
        new AlertDialog.Builder(activity)
                .setMessage("是否允许页面打开其他应用？")
                .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        start(activity, intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        return true;
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // The app went away between the check and the start.
        }
    }
}
