/*
 * Butter Knife binding for HealthZhiShiActivity: it looks up the list, refresh and title views and
 * routes clicks on the header back view to myOnClick. The one-argument constructor uses the
 * activity's window as the root view. unbind nulls the fields, removes the listener and throws if
 * it is called again.
 */
package com.project.movement.ui.kezi;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.movement.R;

public class HealthZhiShiActivity_ViewBinding implements Unbinder {
  private HealthZhiShiActivity target;

  private View unifiedHeadBackView;

  @UiThread
  public HealthZhiShiActivity_ViewBinding(HealthZhiShiActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthZhiShiActivity_ViewBinding(final HealthZhiShiActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or of another type, so the layout must contain all
    // three views.
    target.health_rv = Utils.findRequiredViewAsType(source, R.id.health_rv, "field 'health_rv'", RecyclerView.class);
    target.healthSwf = Utils.findRequiredViewAsType(source, R.id.health_rv_swf, "field 'healthSwf'", SwipeRefreshLayout.class);
    target.healthTitleTv = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'healthTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "method 'myOnClick'");
    unifiedHeadBackView = view;
    // The debouncing listener ignores a second tap during the same dispatch, so closeActivity runs
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthZhiShiActivity target = this.target;
    // A null target means unbind already ran; throwing here stops a double clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.health_rv = null;
    target.healthSwf = null;
    target.healthTitleTv = null;

    // Removing the listener drops its reference to the activity held through target.
    unifiedHeadBackView.setOnClickListener(null);
    unifiedHeadBackView = null;
  }
}
