/*
 * Binds WithdrawalsRecordActivity's header views and withdrawal list, and sends taps on the back
 * layout to the activity's onClick(). Each lookup is required, so a missing id or wrong type
 * throws during construction. unbind clears the four fields and the one listener, and it can be
 * called once only.
 */
package com.project.movement.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.movement.R;

public class WithdrawalsRecordActivity_ViewBinding implements Unbinder {
  private WithdrawalsRecordActivity target;

  private View view7f0803a2;

  public WithdrawalsRecordActivity_ViewBinding(WithdrawalsRecordActivity target) {
    // Searches from the window's decor view, so the content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalsRecordActivity_ViewBinding(final WithdrawalsRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // Found untyped so the same view can be kept in view7f0803a2 for listener removal and also
    // cast into its field.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onClick'");
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    view7f0803a2 = view;
    // Debounced, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.unifiedHeadBackCloseTv = Utils.findRequiredViewAsType(source, R.id.unified_head_back_close_tv, "field 'unifiedHeadBackCloseTv'", TextView.class);
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.withdrawalRv = Utils.findRequiredViewAsType(source, R.id.withdrawal_rv, "field 'withdrawalRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WithdrawalsRecordActivity target = this.target;
    // Throws on a repeat call rather than dereferencing the listener field that the first call
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unifiedHeadBackLayout = null;
    target.unifiedHeadBackCloseTv = null;
    target.unifiedHeadTitleTx = null;
    target.withdrawalRv = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view7f0803a2.setOnClickListener(null);
    view7f0803a2 = null;
  }
}
