/*
 * Connects ZhiShiDesActivity to its layout. Four text views are looked up by id and stored in the
 * activity, and the back layout gets a debounced listener that calls myOnClick. unbind nulls the
 * fields, detaches the listener, and may run only once.
 */
package com.project.movement.ui.kezi;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.movement.R;

public class ZhiShiDesActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  private ZhiShiDesActivity target;

  /**
   * The back layout is not an activity field. It is kept here only so unbind can detach its
   * listener.
   */
  private View view2131231650;

  public ZhiShiDesActivity_ViewBinding(ZhiShiDesActivity target) {
    // The content view must be set before this constructor runs, or the required lookups under the
    // decor view throw.
    this(target, target.getWindow().getDecorView());
  }

  public ZhiShiDesActivity_ViewBinding(final ZhiShiDesActivity target, View source) {
    this.target = target;

    View view;
    target.healthTitleTv = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'healthTitleTv'", TextView.class);
    target.zhiShiTitleTv = Utils.findRequiredViewAsType(source, R.id.zhishi_activity_tv1, "field 'zhiShiTitleTv'", TextView.class);
    target.zhiShiTimeTv = Utils.findRequiredViewAsType(source, R.id.zhishi_activity_tv2, "field 'zhiShiTimeTv'", TextView.class);
    target.zhiShiContentTv = Utils.findRequiredViewAsType(source, R.id.zhishi_activity_tv3, "field 'zhiShiContentTv'", TextView.class);
    // The description names only the method because this view is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "method 'myOnClick'");
    view2131231650 = view;
    // Debouncing drops a rapid second tap, so myOnClick runs once per gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ZhiShiDesActivity target = this.target;
    // Calling unbind twice throws, which shows that a teardown ran more than once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.healthTitleTv = null;
    target.zhiShiTitleTv = null;
    target.zhiShiTimeTv = null;
    target.zhiShiContentTv = null;

    // Removing the listener drops its captured reference to the activity.
    view2131231650.setOnClickListener(null);
    view2131231650 = null;
  }
}
