/*
 * Butter Knife binding for HealthFragment: the constructor looks up the list and refresh views in
 * the given root and routes clicks on the health_quan_tv view to myQuanOnClick. unbind nulls those
 * fields and removes the listener, and it can run only once.
 */
package com.project.movement.ui.kezi;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.movement.R;

public class HealthFragment_ViewBinding implements Unbinder {
  private HealthFragment target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View healthQuanTvView;

  @UiThread
  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, so the fragment's
    // layout must contain both views.
    target.health_rv = Utils.findRequiredViewAsType(source, R.id.health_rv, "field 'health_rv'", RecyclerView.class);
    target.healthSwf = Utils.findRequiredViewAsType(source, R.id.health_rv_swf, "field 'healthSwf'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.health_quan_tv, "method 'myQuanOnClick'");
    healthQuanTvView = view;
    // The debouncing listener drops a repeat tap that arrives during the same dispatch, so a
    // double tap opens the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myQuanOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthFragment target = this.target;
    // target doubles as the bound flag: a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.health_rv = null;
    target.healthSwf = null;

    healthQuanTvView.setOnClickListener(null);
    healthQuanTvView = null;
  }
}
