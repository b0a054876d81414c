/*
 * Builds an ad's "dislike" dialog entirely in code: onCreate lays out a padded vertical list with
 * one text row per filter word of the DislikeInfo and, after them, one row for its personalization
 * prompt when there is one. Each row's click calls the matching listener, if one is set, and then
 * dismisses the dialog. Listeners are read when the row is tapped, so the setters may be called
 * before or after the dialog is shown. A null DislikeInfo gives an empty, padded dialog.
 */
package com.project.movement.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.List;

/**
 * 自定义"不感兴趣"弹框: one row per filter word of the ad, plus the personalization prompt when
 * the ad has one. A tap reports the choice and closes the dialog.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * May be null; onCreate checks it before reading words or the prompt.
     */
    private final DislikeInfo mDislikeInfo;
    /**
     * Optional; while null, tapping a word row only dismisses.
     */
    private OnDislikeItemClick mOnDislikeItemClick;
    private OnPersonalizationPromptClick mOnPersonalizationPromptClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        mDislikeInfo = dislikeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 12 dp to pixels: at density 2.0 this gives 24 px. The value pads the whole list
        // and is halved for each row.
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        // A null info or a null list skips the word rows; the prompt row can still appear.
        List<FilterWord> words = mDislikeInfo == null ? null : mDislikeInfo.getFilterWords();
        if (words != null) {
            for (final FilterWord word : words) {
                // String.valueOf always gives setText a non-null string, even when the name is
                // null.
                TextView row = newRow(String.valueOf(word.getName()), padding);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so one set after onCreate still
                        // receives the tap.
                        if (mOnDislikeItemClick != null) {
                            mOnDislikeItemClick.onItemClick(word);
                        }
                        // Dismisses whether or not a listener was set.
                        dismiss();
                    }
                });
                root.addView(row);
            }
        }
        // Read separately from the words; its row is added after all word rows, so it is always
        // last.
        final PersonalizationPrompt prompt = mDislikeInfo == null ? null : mDislikeInfo.getPersonalizationPrompt();
        if (prompt != null) {
            TextView row = newRow(String.valueOf(prompt.getName()), padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPersonalizationPromptClick != null) {
                        mOnPersonalizationPromptClick.onClick(prompt);
                    }
                    dismiss();
                }
            });
            root.addView(row);
        }
        // Called once every row is in place, so the whole list is shown at once.
        setContentView(root);
    }

    /**
     * Rows get only vertical padding, half the outer padding with integer division (24 gives 12,
     * 25 gives 12), because the root already pads the sides.
     */
    private TextView newRow(String text, int padding) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setPadding(0, padding / 2, 0, padding / 2);
        return row;
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        mOnPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt personalizationPrompt);
    }
}
