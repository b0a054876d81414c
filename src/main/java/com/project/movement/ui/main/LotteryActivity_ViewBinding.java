/*
 * Connects LotteryActivity to its layout with ButterKnife. The constructor finds each required
 * view by id inside the source view, stores it in the matching activity field, and sends taps on
 * the start and back buttons to mainOnClick. unbind clears those fields and listeners, and it can
 * run once per binding.
 */
package com.project.movement.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.movement.R;
import com.project.movement.view.myview.canvas.PieView;

public class LotteryActivity_ViewBinding implements Unbinder {
  private LotteryActivity target;

  private View view2131231373;

  private View view2131231650;

  public LotteryActivity_ViewBinding(LotteryActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LotteryActivity_ViewBinding(final LotteryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // field name in the text appears in that message.
    target.pieView = Utils.findRequiredViewAsType(source, R.id.zpan, "field 'pieView'", PieView.class);
    target.unified_head_title_tx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unified_head_title_tx'", TextView.class);
    target.headFgLayout = Utils.findRequiredViewAsType(source, R.id.lottery_fg, "field 'headFgLayout'", FrameLayout.class);
    target.freeCountTv = Utils.findRequiredViewAsType(source, R.id.lottery_num_tv, "field 'freeCountTv'", TextView.class);
    target.remainCountTv = Utils.findRequiredViewAsType(source, R.id.lottery_num_tv2, "field 'remainCountTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.lottery_remark_tv, "field 'remarkTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_lottery_tv, "method 'mainOnClick'");
    view2131231373 = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call to mainOnClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "method 'mainOnClick'");
    view2131231650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LotteryActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieView = null;
    target.unified_head_title_tx = null;
    target.headFgLayout = null;
    target.freeCountTv = null;
    target.remainCountTv = null;
    target.remarkTv = null;

    // The listeners are removed from the kept views so they no longer reach the activity.
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
    view2131231650.setOnClickListener(null);
    view2131231650 = null;
  }
}
