/*
 * Binds the feedback screen's five views with Butterknife and releases them again. The constructor
 * finds each required view under the given root and stores it in the activity's fields. The back
 * area and the submit button also get debounced listeners that both forward to onViewClicked.
 * Those two views are kept here, because unbind nulls the activity's fields first and still needs
 * them to remove the listeners.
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

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View backLayoutView;

  private View btnGoView;

  public FeedBackActivity_ViewBinding(FeedBackActivity activity) {
    // Uses the window's decor view as the root, so the activity's content has to be set before
    // binding.
    this(activity, activity.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout' and method 'onViewClicked'");
    // The back area is first found untyped, then cast; a view of another type makes Butterknife
    // throw with the field name in the message.
    target.unifiedHeadBackLayout = Utils.castView(view, R.id.unified_head_back_layout, "field 'unifiedHeadBackLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unifiedHeadBackCloseTv = Utils.findRequiredViewAsType(source, R.id.unified_head_back_close_tv, "field 'unifiedHeadBackCloseTv'", TextView.class);
    target.unifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'unifiedHeadTitleTx'", TextView.class);
    target.yjfkEditval = Utils.findRequiredViewAsType(source, R.id.yjfk_editval, "field 'yjfkEditval'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yjfk_btngo, "field 'yjfkBtngo' and method 'onViewClicked'");
    target.yjfkBtngo = Utils.castView(view, R.id.yjfk_btngo, "field 'yjfkBtngo'", TextView.class);
    btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws here instead of failing later on the listener fields this call sets
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unifiedHeadBackLayout = null;
    target.unifiedHeadBackCloseTv = null;
    target.unifiedHeadTitleTx = null;
    target.yjfkEditval = null;
    target.yjfkBtngo = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
