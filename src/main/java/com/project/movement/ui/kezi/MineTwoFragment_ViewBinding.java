/*
 * Connects MineTwoFragment's annotated fields and its click handler to the views under a given
 * root, following ButterKnife's Unbinder contract. The constructor looks each id up as a required
 * view and assigns the typed fields. For the seven clickable ids it installs a
 * DebouncingOnClickListener that forwards the view to target.onClick, where a switch on the view
 * id decides what happens. The clickable views are also kept in private fields, so unbind can
 * detach their listeners after nulling the fragment's fields.
 */
package com.project.movement.ui.kezi;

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

public class MineTwoFragment_ViewBinding implements Unbinder {
  private MineTwoFragment target;

  private View mineFgTixianTvView;

  private View mineFgWxTixianTvView;

  /**
   * Holds the mine_fg_wx_tixian_tv22 view despite its name; unbind clears that view's listener
   * through this field.
   */
  private View sloganTvView;

  private View mineFgWxTixianTv223View;

  private View mineFgWxTixianTv13View;

  private View mineFgWxTixianTv132View;

  private View mineFgWxTixianTv1332View;

  /**
   * A missing id makes the lookup throw, with the quoted description naming the field or method,
   * so the layout and the fragment's annotations must agree.
   */
  public MineTwoFragment_ViewBinding(MineTwoFragment target, View source) {
    this.target = target;

    target.mineRv = Utils.findRequiredViewAsType(source, R.id.mine_fg_rv, "field 'mineRv'", RecyclerView.class);
    target.mineFgImg = Utils.findRequiredViewAsType(source, R.id.mine_fg_img, "field 'mineFgImg'", ImageView.class);
    target.mineFgNameTv = Utils.findRequiredViewAsType(source, R.id.mine_fg_name_tv, "field 'mineFgNameTv'", TextView.class);
    target.mineFgGoldTv = Utils.findRequiredViewAsType(source, R.id.mine_fg_gold_tv, "field 'mineFgGoldTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mine_fg_tixian_tv, "field 'mineFgTixianTv' and method 'onClick'");
    target.mineFgTixianTv = Utils.castView(view, R.id.mine_fg_tixian_tv, "field 'mineFgTixianTv'", TextView.class);
    mineFgTixianTvView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and re-enables
    // it in a task posted to the view. A second tap arriving before that task runs is dropped, so
    // a double tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fg_wx_tixian_tv, "field 'mineFgWxTixianTv' and method 'onClick'");
    target.mineFgWxTixianTv = Utils.castView(view, R.id.mine_fg_wx_tixian_tv, "field 'mineFgWxTixianTv'", TextView.class);
    mineFgWxTixianTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mineFgAd = Utils.findRequiredViewAsType(source, R.id.mine_fg_ad, "field 'mineFgAd'", FrameLayout.class);
    target.mineFgTopMoneysLayout = Utils.findRequiredViewAsType(source, R.id.mine_fg_top_moneys_layout, "field 'mineFgTopMoneysLayout'", LinearLayout.class);
    target.mineFgTopMoneysLayout2 = Utils.findRequiredViewAsType(source, R.id.mine_fg_top_moneys_layout2, "field 'mineFgTopMoneysLayout2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_fg_wx_tixian_tv22, "field 'mineFgWxTixianTv22' and method 'onClick'");
    target.mineFgWxTixianTv22 = Utils.castView(view, R.id.mine_fg_wx_tixian_tv22, "field 'mineFgWxTixianTv22'", TextView.class);
    sloganTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four ids are bound for clicks only, with no field in the fragment; onClick tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.mine_fg_wx_tixian_tv223, "method 'onClick'");
    mineFgWxTixianTv223View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fg_wx_tixian_tv13, "method 'onClick'");
    mineFgWxTixianTv13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fg_wx_tixian_tv132, "method 'onClick'");
    mineFgWxTixianTv132View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fg_wx_tixian_tv1332, "method 'onClick'");
    mineFgWxTixianTv1332View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineTwoFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled first, then each stored view loses its listener, which drops the
    // listeners' references to the fragment.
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

    mineFgTixianTvView.setOnClickListener(null);
    mineFgTixianTvView = null;
    mineFgWxTixianTvView.setOnClickListener(null);
    mineFgWxTixianTvView = null;
    sloganTvView.setOnClickListener(null);
    sloganTvView = null;
    mineFgWxTixianTv223View.setOnClickListener(null);
    mineFgWxTixianTv223View = null;
    mineFgWxTixianTv13View.setOnClickListener(null);
    mineFgWxTixianTv13View = null;
    mineFgWxTixianTv132View.setOnClickListener(null);
    mineFgWxTixianTv132View = null;
    mineFgWxTixianTv1332View.setOnClickListener(null);
    mineFgWxTixianTv1332View = null;
  }
}
