// Stand-in for the Pangle ad SDK (not served here): base of an app-made "not interested" dialog that
// TTNativeAd/TTNativeExpressAd.setDislikeDialog accept. A subclass either sets its content itself or
// returns a layout from getLayoutId(), which onCreate then shows.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    public TTDislikeDialogAbstract(Context context, int theme) {
        super(context, theme);
    }

    /** Layout of the dialog, 0 when the subclass sets its content itself. */
    public int getLayoutId() {
        return 0;
    }

    /** Ids of the list views that show the filter words (unused by the stand-in). */
    public int[] getTTDislikeListViewIds() {
        return null;
    }

    /** Ids of the views that show the personalization prompt (unused by the stand-in). */
    public int[] getPersonalizationPromptIds() {
        return null;
    }

    /** Layout params of the content, null for the layout's own. */
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                setContentView(getLayoutInflater().inflate(layoutId, null), params);
            } else {
                setContentView(layoutId);
            }
        }
    }
}
