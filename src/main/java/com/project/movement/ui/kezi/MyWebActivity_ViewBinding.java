/*
 * Binds MyWebActivity's header and protocol views, and routes a debounced tap on the header back
 * layout to the activity's no-argument onClick.
 */
package com.project.movement.ui.kezi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.movement.R;

public class MyWebActivity_ViewBinding implements Unbinder {
  private MyWebActivity target;

  private View unifiedHeadBackLayoutView;

  public MyWebActivity_ViewBinding(MyWebActivity target) {
    // With no root given, the activity window's decor view is searched, so this must run after the
    // content view is set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyWebActivity_ViewBinding(MyWebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onClick'");
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    unifiedHeadBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.unifiedHeadBackCloseTv = Utils.findRequiredViewAsType(source, R.id.unified_head_back_close_tv, "field 'unifiedHeadBackCloseTv'", TextView.class);
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.xieyiLayout = Utils.findRequiredViewAsType(source, R.id.protocol_layout, "field 'xieyiLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyWebActivity target = this.target;
    // Throws if called twice; otherwise it nulls the four fields and detaches the back layout's
    // listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unifiedHeadBackLayout = null;
    target.unifiedHeadBackCloseTv = null;
    target.unifiedHeadTitleTx = null;
    target.xieyiLayout = null;

    unifiedHeadBackLayoutView.setOnClickListener(null);
    unifiedHeadBackLayoutView = null;
  }
}
