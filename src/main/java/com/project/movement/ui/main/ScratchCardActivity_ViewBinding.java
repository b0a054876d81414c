/*
 * Connects a ScratchCardActivity to its views. The constructor looks up each required view by id
 * inside a source view, casts it and stores it in one of the activity's fields. It then attaches a
 * touch listener to the cover image and a click listener to the back layout, which forward to the
 * activity's onCoverTouch and closeMyAct. unbind undoes all of this: it clears the fields and
 * removes both listeners, and it may run only once per binding. The two view fields keep the views
 * that carry listeners, so unbind can detach those listeners.
 */
package com.project.movement.ui.main;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.movement.R;
import com.project.movement.view.myview.ScratchView;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Holds the activity and the two listened views between construction and unbind; no other state is
 * kept.
 */
public class ScratchCardActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses the null to detect a second call and
     * throw.
     */
    private ScratchCardActivity target;

    /**
     * The cover image, kept so unbind can remove the touch listener set on it.
     */
    private View view7f0801aa;
    /**
     * The back layout, kept so unbind can remove the click listener set on it.
     */
    private View view7f0803a2;

    /**
     * Searches the activity's decor view, so the activity's content must already be in place when
     * this runs, or the required lookups throw.
     */
    public ScratchCardActivity_ViewBinding(ScratchCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call throws when the id is missing from source or the view is
     * not of the given class, and the quoted text names the field in that error. Lookups run in
     * order, so a failure partway leaves the earlier fields set and the later ones untouched.
     */
    public ScratchCardActivity_ViewBinding(final ScratchCardActivity target, View source) {
        this.target = target;

        target.scratchRv = Utils.findRequiredViewAsType(source, R.id.scratch_card_rv, "field 'scratchRv'", RecyclerView.class);
        target.scratchMarqueeView = Utils.findRequiredViewAsType(source, R.id.scratch_card_marquee, "field 'scratchMarqueeView'", MarqueeView.class);
        target.gauguaka2 = Utils.findRequiredViewAsType(source, R.id.guaguaka2, "field 'gauguaka2'", ScratchView.class);
        target.scratchFg = Utils.findRequiredViewAsType(source, R.id.scratch_card_progress_ad_fg, "field 'scratchFg'", FrameLayout.class);
        target.scratch_card_gold_tv1 = Utils.findRequiredViewAsType(source, R.id.scratch_card_gold_tv1, "field 'scratch_card_gold_tv1'", TextView.class);
        target.scratch_card_remark = Utils.findRequiredViewAsType(source, R.id.scratch_card_remark, "field 'scratch_card_remark'", TextView.class);
        target.scratch_card_gold_tv2 = Utils.findRequiredViewAsType(source, R.id.scratch_card_gold_tv2, "field 'scratch_card_gold_tv2'", TextView.class);
        target.scratchCardGoldTv3 = Utils.findRequiredViewAsType(source, R.id.scratch_card_gold_tv3, "field 'scratchCardGoldTv3'", TextView.class);
        target.scratchCardNumImg1 = Utils.findRequiredViewAsType(source, R.id.scratch_card_num_img1, "field 'scratchCardNumImg1'", ImageView.class);
        target.scratchCardNumTv1 = Utils.findRequiredViewAsType(source, R.id.scratch_card_num_tv1, "field 'scratchCardNumTv1'", TextView.class);
        target.scratchCardNumImg2 = Utils.findRequiredViewAsType(source, R.id.scratch_card_num_img2, "field 'scratchCardNumImg2'", ImageView.class);
        target.scratchCardNumTv2 = Utils.findRequiredViewAsType(source, R.id.scratch_card_num_tv2, "field 'scratchCardNumTv2'", TextView.class);
        target.scratchCardNumImg3 = Utils.findRequiredViewAsType(source, R.id.scratch_card_num_img3, "field 'scratchCardNumImg3'", ImageView.class);
        target.scratchCardNumTv3 = Utils.findRequiredViewAsType(source, R.id.scratch_card_num_tv3, "field 'scratchCardNumTv3'", TextView.class);
        target.scratchCardNumImg4 = Utils.findRequiredViewAsType(source, R.id.scratch_card_num_img4, "field 'scratchCardNumImg4'", ImageView.class);
        target.scratchCardNumTv4 = Utils.findRequiredViewAsType(source, R.id.scratch_card_num_tv4, "field 'scratchCardNumTv4'", TextView.class);
        target.scratchCardNumImg5 = Utils.findRequiredViewAsType(source, R.id.scratch_card_num_img5, "field 'scratchCardNumImg5'", ImageView.class);
        target.scratchCardNumTv5 = Utils.findRequiredViewAsType(source, R.id.scratch_card_num_tv5, "field 'scratchCardNumTv5'", TextView.class);
        target.scratchCardNumImg6 = Utils.findRequiredViewAsType(source, R.id.scratch_card_num_img6, "field 'scratchCardNumImg6'", ImageView.class);
        target.scratchCardNumTv6 = Utils.findRequiredViewAsType(source, R.id.scratch_card_num_tv6, "field 'scratchCardNumTv6'", TextView.class);
        target.scratchCardJlTv1 = Utils.findRequiredViewAsType(source, R.id.scratch_card_jl_tv1, "field 'scratchCardJlTv1'", TextView.class);
        target.scratchCardJlTv2 = Utils.findRequiredViewAsType(source, R.id.scratch_card_jl_tv2, "field 'scratchCardJlTv2'", TextView.class);
        target.scratchCardJlTv3 = Utils.findRequiredViewAsType(source, R.id.scratch_card_jl_tv3, "field 'scratchCardJlTv3'", TextView.class);
        target.scratchCardJlTv4 = Utils.findRequiredViewAsType(source, R.id.scratch_card_jl_tv4, "field 'scratchCardJlTv4'", TextView.class);
        target.scratchCardJlTv5 = Utils.findRequiredViewAsType(source, R.id.scratch_card_jl_tv5, "field 'scratchCardJlTv5'", TextView.class);
        target.scratchCardJlTv6 = Utils.findRequiredViewAsType(source, R.id.scratch_card_jl_tv6, "field 'scratchCardJlTv6'", TextView.class);
        target.scratchCardJlImg = Utils.findRequiredViewAsType(source, R.id.scratch_card_jl_img, "field 'scratchCardJlImg'", ImageView.class);
        target.scratchCardJlMoneyTv = Utils.findRequiredViewAsType(source, R.id.scratch_card_jl_money_tv, "field 'scratchCardJlMoneyTv'", TextView.class);
        target.scratchCardGuizeTv = Utils.findRequiredViewAsType(source, R.id.scratch_card_guize_tv, "field 'scratchCardGuizeTv'", TextView.class);
        target.scratchCardScrollview = Utils.findRequiredViewAsType(source, R.id.scratch_card_scrollview, "field 'scratchCardScrollview'", NestedScrollView.class);
        // This view serves both a field and a listener, so it is found once without a type, kept
        // in a field for unbind, and then cast for the activity.
        view7f0801aa = Utils.findRequiredView(source, R.id.myscratch_card_img, "field 'scratchCardview' and method 'onCoverTouch'");
        target.scratchCardview = Utils.castView(view7f0801aa, R.id.myscratch_card_img, "field 'scratchCardview'", ImageView.class);
        // Every touch on the cover image goes to the activity along with the view and the event.
        view7f0801aa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                target.onCoverTouch(v, event);
                // Returning true claims the gesture from the first down event, so the following
                // move and up events keep arriving here, whatever onCoverTouch does with them.
                return true;
            }
        });
        view7f0803a2 = Utils.findRequiredView(source, R.id.unified_head_back_layout, "method 'closeMyAct'");
        // The debouncing listener ignores a click that comes right after another one, so a quick
        // double tap calls closeMyAct only once.
        view7f0803a2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeMyAct();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying the target to a local and nulling the field before any clearing means a second
        // call fails at the check instead of clearing the fields again.
        ScratchCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scratchRv = null;
        target.scratchMarqueeView = null;
        target.gauguaka2 = null;
        target.scratchFg = null;
        target.scratch_card_gold_tv1 = null;
        target.scratch_card_remark = null;
        target.scratch_card_gold_tv2 = null;
        target.scratchCardGoldTv3 = null;
        target.scratchCardNumImg1 = null;
        target.scratchCardNumTv1 = null;
        target.scratchCardNumImg2 = null;
        target.scratchCardNumTv2 = null;
        target.scratchCardNumImg3 = null;
        target.scratchCardNumTv3 = null;
        target.scratchCardNumImg4 = null;
        target.scratchCardNumTv4 = null;
        target.scratchCardNumImg5 = null;
        target.scratchCardNumTv5 = null;
        target.scratchCardNumImg6 = null;
        target.scratchCardNumTv6 = null;
        target.scratchCardJlTv1 = null;
        target.scratchCardJlTv2 = null;
        target.scratchCardJlTv3 = null;
        target.scratchCardJlTv4 = null;
        target.scratchCardJlTv5 = null;
        target.scratchCardJlTv6 = null;
        target.scratchCardJlImg = null;
        target.scratchCardJlMoneyTv = null;
        target.scratchCardGuizeTv = null;
        target.scratchCardScrollview = null;
        target.scratchCardview = null;

        // Each listener is removed before its view reference is dropped, so the views stop calling
        // into the released activity.
        view7f0801aa.setOnTouchListener(null);
        view7f0801aa = null;
        view7f0803a2.setOnClickListener(null);
        view7f0803a2 = null;
    }
}
