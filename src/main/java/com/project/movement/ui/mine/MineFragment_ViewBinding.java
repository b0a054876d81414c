/*
 * Binds MineFragment's view fields from a given root view and sends taps on three of its text
 * views to the fragment's onClick(View). The constructor finds each id with Utils.findRequiredView
 * or findRequiredViewAsType, which throw when a view is absent or of the wrong type, so the layout
 * passed in must contain every id used here. The three clickable views are also kept in this
 * object's own fields, so unbind can clear the fragment's fields first and then detach their
 * listeners. unbind works once; a second call throws IllegalStateException.
 */
package com.project.movement.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.movement.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; set to null by unbind, and that null is what marks the
   * bindings as cleared.
   */
  private MineFragment target;

  /**
   * This field and the two after it hold the clickable views, so unbind can still remove their
   * listeners after the fragment's fields are nulled.
   */
  private View view7f08017d;

  private View view7f080182;

  private View view7f080186;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mineRv = Utils.findRequiredViewAsType(source, R.id.mine_fg_rv, "field 'mineRv'", RecyclerView.class);
    target.mineFgImg = Utils.findRequiredViewAsType(source, R.id.mine_fg_img, "field 'mineFgImg'", ImageView.class);
    target.mineFgNameTv = Utils.findRequiredViewAsType(source, R.id.mine_fg_name_tv, "field 'mineFgNameTv'", TextView.class);
    target.mineFgGoldTv = Utils.findRequiredViewAsType(source, R.id.mine_fg_gold_tv, "field 'mineFgGoldTv'", TextView.class);
    // The view is found untyped and then cast, so the same reference can be stored in a field
    // below and given a listener; the description text is what appears in the error when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.mine_fg_tixian_tv, "field 'mineFgTixianTv' and method 'onClick'");
    target.mineFgTixianTv = Utils.castView(view, R.id.mine_fg_tixian_tv, "field 'mineFgTixianTv'", TextView.class);
    view7f08017d = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three views call the same onClick(View); the clicked view passed in is the only
        // thing that tells them apart.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fg_wx_tixian_tv, "field 'mineFgWxTixianTv' and method 'onClick'");
    target.mineFgWxTixianTv = Utils.castView(view, R.id.mine_fg_wx_tixian_tv, "field 'mineFgWxTixianTv'", TextView.class);
    view7f080182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mineFgAd = Utils.findRequiredViewAsType(source, R.id.mine_fg_ad, "field 'mineFgAd'", FrameLayout.class);
    target.mineFgTopMoneysLayout = Utils.findRequiredViewAsType(source, R.id.mine_fg_top_moneys_layout, "field 'mineFgTopMoneysLayout'", LinearLayout.class);
    target.mineFgTopMoneysLayout2 = Utils.findRequiredViewAsType(source, R.id.mine_fg_top_moneys_layout2, "field 'mineFgTopMoneysLayout2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_fg_wx_tixian_tv22, "field 'mineFgWxTixianTv22' and method 'onClick'");
    target.mineFgWxTixianTv22 = Utils.castView(view, R.id.mine_fg_wx_tixian_tv22, "field 'mineFgWxTixianTv22'", TextView.class);
    view7f080186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind; without it the listener fields below would be dereferenced
    // after being nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineRv = null;
    target.mineFgImg = null;
    target.mineFgNameTv = null;
    target.mineFgGoldTv = null;
    target.mineFgTixianTv = null;
    target.mineFgWxTixianTv = null;
    target.mineFgAd = null;
    target.mineFgTopMoneysLayout = null;
    target.mineFgTopMoneysLayout2 = null;
    target.mineFgWxTixianTv22 = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // fragment after unbind.
    view7f08017d.setOnClickListener(null);
    view7f08017d = null;
    view7f080182.setOnClickListener(null);
    view7f080182 = null;
    view7f080186.setOnClickListener(null);
    view7f080186 = null;
  }
}
