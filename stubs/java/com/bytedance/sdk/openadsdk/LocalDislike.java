// Stand-in for the Pangle ad SDK (not served here): the SDK's "not interested" dialog: a list of the
// ad's filter words.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

final class LocalDislike implements TTAdDislike {
    private final Activity activity;
    private final DislikeInfo info;
    private DislikeInteractionCallback callback;

    LocalDislike(Activity activity, DislikeInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showDislikeDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final List<FilterWord> words = info.getFilterWords();
        String[] names = new String[words.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = words.get(i).getName();
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            callback.onSelected(which, words.get(which).getName());
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (callback != null) {
                    callback.onShow();
                }
            }
        });
        dialog.show();
    }
}
