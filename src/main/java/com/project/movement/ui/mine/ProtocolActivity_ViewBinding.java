/*
 * Binds ProtocolActivity's header views, protocol text, scroll view and web container, and sends
 * taps on the back layout to the activity's no-argument onClick(). Every id is required, so a
 * layout missing one makes the constructor throw. unbind nulls the fields and removes the single
 * listener, and it may be called once only.
 */
package com.project.movement.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.movement.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  private View view7f0803a2;

  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // content view is set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
    this.target = target;

    View view;
    // The back layout is fetched untyped so it can be stored for listener removal as well as cast
    // into its field.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onClick'");
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    view7f0803a2 = view;
    // Debounced, so rapid repeated taps close the activity once rather than queueing several
    // calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.unifiedHeadBackCloseTv = Utils.findRequiredViewAsType(source, R.id.unified_head_back_close_tv, "field 'unifiedHeadBackCloseTv'", TextView.class);
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.user_protocol_user_tv = Utils.findRequiredViewAsType(source, R.id.user_protocol_user_tv, "field 'user_protocol_user_tv'", TextView.class);
    target.nested_scrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nested_scrollview'", NestedScrollView.class);
    target.xieyiLayout = Utils.findRequiredViewAsType(source, R.id.protocol_layout, "field 'xieyiLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProtocolActivity target = this.target;
    // A second unbind throws here instead of failing later on the nulled listener field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unifiedHeadBackLayout = null;
    target.unifiedHeadBackCloseTv = null;
    target.unifiedHeadTitleTx = null;
    target.user_protocol_user_tv = null;
    target.nested_scrollview = null;
    target.xieyiLayout = null;

    // Removing the listener releases the anonymous class that holds target.
    view7f0803a2.setOnClickListener(null);
    view7f0803a2 = null;
  }
}
