/*
 * Connects QuanActivity to its layout. Each bound view is looked up by id under a root view, cast,
 * and stored in the activity's fields. Debounced click listeners on the back layout and the submit
 * button forward to onViewClicked. unbind nulls those fields, detaches both listeners, and may run
 * only once.
 */
package com.project.movement.ui.kezi;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.movement.R;

public class QuanActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null here marks the bindings as already cleared.
   */
  private QuanActivity target;

  /**
   * Kept only so unbind can remove the back layout's click listener.
   */
  private View view2131231650;

  /**
   * Kept only so unbind can remove the submit button's click listener.
   */
  private View view2131231686;

  public QuanActivity_ViewBinding(QuanActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public QuanActivity_ViewBinding(final QuanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent. The same view serves as
    // both a field and a click source.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    view2131231650 = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need no listener are looked up and cast in one call.
    target.unifiedHeadBackCloseTv = Utils.findRequiredViewAsType(source, R.id.unified_head_back_close_tv, "field 'unifiedHeadBackCloseTv'", TextView.class);
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.yjfkEditval = Utils.findRequiredViewAsType(source, R.id.yjfk_editval, "field 'yjfkEditval'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yjfk_btngo, "field 'yjfkBtngo' and method 'onViewClicked'");
    target.yjfkBtngo = Utils.castView(view, R.id.yjfk_btngo, "field 'yjfkBtngo'", TextView.class);
    view2131231686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QuanActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unifiedHeadBackLayout = null;
    target.unifiedHeadBackCloseTv = null;
    target.unifiedHeadTitleTx = null;
    target.yjfkEditval = null;
    target.yjfkBtngo = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    view2131231650.setOnClickListener(null);
    view2131231650 = null;
    view2131231686.setOnClickListener(null);
    view2131231686 = null;
  }
}
