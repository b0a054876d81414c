/*
 * Binds the about screen's title text and back area, using Butterknife. The title view is stored
 * in the activity's field, while the back area only gets a debounced listener that calls
 * myOnClick. This object keeps the back area itself so unbind can detach that listener.
 */
package com.project.movement.ui.kezi;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.movement.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View backLayoutView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the window's decor view, so the activity's content must be set before this
    // constructor runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    target.titletv = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'titletv'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "method 'myOnClick'");
    backLayoutView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titletv = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
