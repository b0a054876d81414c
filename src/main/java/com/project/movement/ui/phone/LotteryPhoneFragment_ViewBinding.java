/*
 * Binds a LotteryPhoneFragment's view fields to views found inside a source view, and routes
 * clicks on two of them to the fragment's onClick. The constructor looks up each view by resource
 * id and casts it to the widget type the field expects. It also keeps the two clickable views so
 * unbind can detach their listeners. unbind clears every bound field and listener, and works once
 * only.
 */
package com.project.movement.ui.phone;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.movement.R;
import com.project.movement.view.NineLuckPan;

public class LotteryPhoneFragment_ViewBinding implements Unbinder {
    private LotteryPhoneFragment target;

    /**
     * Kept apart from the fragment's field so unbind can still remove the listener after that
     * field has been set to null.
     */
    private View unifiedHeadBackLayoutView;

    private View lotterPhoneRuleTvView;

    public LotteryPhoneFragment_ViewBinding(final LotteryPhoneFragment target, View source) {
        this.target = target;

        View view;
        target.nineLuckPan = Utils.findRequiredViewAsType(source, R.id.lottery_phone_nineluck, "field 'nineLuckPan'", NineLuckPan.class);
        // The description string names both the field and the method, so a failed lookup for this
        // id reports both uses.
        view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onClick'");
        target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", ImageView.class);
        unifiedHeadBackLayoutView = view;
        // Each listener closes over the final target, and both clickable views call the same
        // onClick, which gets the clicked view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lotter_phone_rule_tv, "field 'lotterPhoneRuleTv' and method 'onClick'");
        target.lotterPhoneRuleTv = Utils.castView(view, R.id.lotter_phone_rule_tv, "field 'lotterPhoneRuleTv'", TextView.class);
        lotterPhoneRuleTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.lotterPhoneCjNumTv = Utils.findRequiredViewAsType(source, R.id.lotter_phone_cj_num_tv, "field 'lotterPhoneCjNumTv'", TextView.class);
        target.lotterPhoneProgress = Utils.findRequiredViewAsType(source, R.id.lotter_phone_progress, "field 'lotterPhoneProgress'", ProgressBar.class);
        target.lotterPhoneProgressSuipianTv = Utils.findRequiredViewAsType(source, R.id.lotter_phone_progress_suipian_tv, "field 'lotterPhoneProgressSuipianTv'", TextView.class);
        target.lotterPhoneProgressAdFg = Utils.findRequiredViewAsType(source, R.id.lotter_phone_progress_ad_fg, "field 'lotterPhoneProgressAdFg'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LotteryPhoneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a second unbind call fails at the check above.
        this.target = null;

        target.nineLuckPan = null;
        target.unifiedHeadBackLayout = null;
        target.lotterPhoneRuleTv = null;
        target.lotterPhoneCjNumTv = null;
        target.lotterPhoneProgress = null;
        target.lotterPhoneProgressSuipianTv = null;
        target.lotterPhoneProgressAdFg = null;

        // The listeners hold the fragment through their closures, so removing them drops the
        // views' last reference to it.
        unifiedHeadBackLayoutView.setOnClickListener(null);
        unifiedHeadBackLayoutView = null;
        lotterPhoneRuleTvView.setOnClickListener(null);
        lotterPhoneRuleTvView = null;
    }
}
