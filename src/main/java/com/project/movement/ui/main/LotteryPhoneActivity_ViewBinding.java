/*
 * Connects LotteryPhoneActivity to its layout with ButterKnife. The constructor looks up the
 * NineLuckPan, the rule text, the draw count text, the progress bar with its text, and the ad
 * frame by id, and stores each in the activity's fields. Taps on the rule text and on the back
 * button both go to onClick through debouncing listeners. unbind nulls the fields, removes both
 * listeners, and throws if called a second time.
 */
package com.project.movement.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.movement.R;
import com.project.movement.view.NineLuckPan;

public class LotteryPhoneActivity_ViewBinding implements Unbinder {
  private LotteryPhoneActivity target;

  private View view2131231031;

  private View view2131231650;

  public LotteryPhoneActivity_ViewBinding(LotteryPhoneActivity target) {
    // The decor view is the search root, so every id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public LotteryPhoneActivity_ViewBinding(final LotteryPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.nineLuckPan = Utils.findRequiredViewAsType(source, R.id.lottery_phone_nineluck, "field 'nineLuckPan'", NineLuckPan.class);
    // The rule text is both a field and a click target, so the view is found once and then used
    // for both.
    view = Utils.findRequiredView(source, R.id.lotter_phone_rule_tv, "field 'lotterPhoneRuleTv' and method 'onClick'");
    // castView checks the found view is a TextView before it is assigned, and fails with the field
    // name otherwise.
    target.lotterPhoneRuleTv = Utils.castView(view, R.id.lotter_phone_rule_tv, "field 'lotterPhoneRuleTv'", TextView.class);
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are looked up for field use only; no listener is attached to them.
    target.lotterPhoneCjNumTv = Utils.findRequiredViewAsType(source, R.id.lotter_phone_cj_num_tv, "field 'lotterPhoneCjNumTv'", TextView.class);
    target.lotterPhoneProgress = Utils.findRequiredViewAsType(source, R.id.lotter_phone_progress, "field 'lotterPhoneProgress'", ProgressBar.class);
    target.lotterPhoneProgressSuipianTv = Utils.findRequiredViewAsType(source, R.id.lotter_phone_progress_suipian_tv, "field 'lotterPhoneProgressSuipianTv'", TextView.class);
    target.lotterPhoneProgressAdFg = Utils.findRequiredViewAsType(source, R.id.lotter_phone_progress_ad_fg, "field 'lotterPhoneProgressAdFg'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "method 'onClick'");
    view2131231650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LotteryPhoneActivity target = this.target;
    // target is null after the first unbind, so repeating the call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nineLuckPan = null;
    target.lotterPhoneRuleTv = null;
    target.lotterPhoneCjNumTv = null;
    target.lotterPhoneProgress = null;
    target.lotterPhoneProgressSuipianTv = null;
    target.lotterPhoneProgressAdFg = null;

    // Listeners are removed from the stored views, after which their references are dropped.
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231650.setOnClickListener(null);
    view2131231650 = null;
  }
}
