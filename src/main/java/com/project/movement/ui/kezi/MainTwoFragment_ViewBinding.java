/*
 * Connects MainTwoFragment's view fields and its mainOnClick handler to views found by id in a
 * source view, and undoes this in unbind. Each lookup throws IllegalStateException if its id is
 * missing or the view has the wrong type, so the layout must contain every id used here. Eighteen
 * views become fields; sixteen clickable views get a debouncing listener that hands the clicked
 * view to target.mainOnClick, and each is kept in one of the view fields so unbind can detach it.
 */
package com.project.movement.ui.kezi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.project.movement.R;
import com.project.movement.view.myview.WaterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class MainTwoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MainTwoFragment target;

  /**
   * This field and the fifteen below each hold one view that received a click listener; they exist
   * only so unbind can remove those listeners.
   */
  private View view1021;

  private View view1082;

  private View view1074;

  private View view1064;

  private View view1067;

  private View view1066;

  private View view1069;

  private View view1070;

  private View view1071;

  private View view1057;

  private View view1059;

  private View view1061;

  private View view1058;

  private View view1044;

  private View view1062;

  private View view1060;

  /**
   * target is final so the anonymous listeners can call it. Unlike the activity binding there is
   * no one-argument form, so the caller must pass the fragment's inflated view as source.
   */
  @UiThread
  public MainTwoFragment_ViewBinding(final MainTwoFragment target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener, first to cast it into a field where one
    // exists, then to store it in a view field.
    View view;
    target.mWaterView = Utils.findRequiredViewAsType(source, R.id.main_water_view, "field 'mWaterView'", WaterView.class);
    target.mWaterView2 = Utils.findRequiredViewAsType(source, R.id.main_water_view2, "field 'mWaterView2'", WaterView.class);
    target.mWaterView3 = Utils.findRequiredViewAsType(source, R.id.main_water_view3, "field 'mWaterView3'", WaterView.class);
    target.mWaterView4 = Utils.findRequiredViewAsType(source, R.id.main_water_view4, "field 'mWaterView4'", WaterView.class);
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.main_num_tv, "field 'mNumTv'", TextView.class);
    target.mainConsLayout = Utils.findRequiredViewAsType(source, R.id.main_cons, "field 'mainConsLayout'", ConstraintLayout.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    target.remainTime = Utils.findRequiredViewAsType(source, R.id.mian_ctime, "field 'remainTime'", CountdownView.class);
    target.goImg = Utils.findRequiredViewAsType(source, R.id.mian_fg_go, "field 'goImg'", GifImageView.class);
    target.bxGuangImg = Utils.findRequiredViewAsType(source, R.id.main_fg_bx_guang, "field 'bxGuangImg'", ImageView.class);
    target.moneyGoldTv = Utils.findRequiredViewAsType(source, R.id.main_fg_gold_tv, "field 'moneyGoldTv'", TextView.class);
    target.topSwf = Utils.findRequiredViewAsType(source, R.id.main_fg_header_swf, "field 'topSwf'", SmartRefreshLayout.class);
    // The description string appears in the exception message when the id is missing; castView
    // then throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.main_fg_chest, "field 'chestLayout' and method 'mainOnClick'");
    target.chestLayout = Utils.castView(view, R.id.main_fg_chest, "field 'chestLayout'", LinearLayout.class);
    view1021 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so if two of
    // these views are tapped in the same frame only the first reaches mainOnClick. The handler
    // gets the clicked view itself, so one method serves all sixteen views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    target.remainTimeTvs = Utils.findRequiredViewAsType(source, R.id.mian_ctime_tv, "field 'remainTimeTvs'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.mian_two_tv1, "field 'distanceTv'", TextView.class);
    target.stepsTv = Utils.findRequiredViewAsType(source, R.id.mian_two_tv2, "field 'stepsTv'", TextView.class);
    target.caloriesTv = Utils.findRequiredViewAsType(source, R.id.mian_two_tv3, "field 'caloriesTv'", TextView.class);
    // Same pattern as the chest view: the view becomes a RelativeLayout field and also forwards
    // clicks to mainOnClick.
    view = Utils.findRequiredView(source, R.id.main_fg_b_layout1, "field 'xianjin_fg_relayout' and method 'mainOnClick'");
    target.xianjin_fg_relayout = Utils.castView(view, R.id.main_fg_b_layout1, "field 'xianjin_fg_relayout'", RelativeLayout.class);
    view1082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    // From here on the views are bound for clicks only and get no field on the fragment; view1074
    // is the only reference kept.
    view = Utils.findRequiredView(source, R.id.main_lj_btn0, "method 'mainOnClick'");
    view1074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mian_fg_sign, "method 'mainOnClick'");
    view1064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fg_gold_layout, "method 'mainOnClick'");
    view1067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tz_open_tv, "method 'mainOnClick'");
    view1066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tz_close_img, "method 'mainOnClick'");
    view1069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_lingqu_layout, "method 'mainOnClick'");
    view1070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_lj_btn1, "method 'mainOnClick'");
    view1071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_lj_btn2, "method 'mainOnClick'");
    view1057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_lj_btn3, "method 'mainOnClick'");
    view1059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    // main_fg_b_layout0, 2 and 3 are click-only, while main_fg_b_layout1 above also became the
    // xianjin_fg_relayout field.
    view = Utils.findRequiredView(source, R.id.main_fg_b_layout0, "method 'mainOnClick'");
    view1061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fg_b_layout2, "method 'mainOnClick'");
    view1058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fg_b_layout3, "method 'mainOnClick'");
    view1044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fg_guize_layout, "method 'mainOnClick'");
    view1062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_two_botm_layout, "method 'mainOnClick'");
    view1060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eighteen fields so the fragment stops referencing views of the bound layout.
    target.mWaterView = null;
    target.mWaterView2 = null;
    target.mWaterView3 = null;
    target.mWaterView4 = null;
    target.mNumTv = null;
    target.mainConsLayout = null;
    target.mExpressContainer = null;
    target.remainTime = null;
    target.goImg = null;
    target.bxGuangImg = null;
    target.moneyGoldTv = null;
    target.topSwf = null;
    target.chestLayout = null;
    target.remainTimeTvs = null;
    target.distanceTv = null;
    target.stepsTv = null;
    target.caloriesTv = null;
    target.xianjin_fg_relayout = null;

    // Removing each listener breaks the link from the view to its listener, which holds target;
    // after this a click on a still-attached view no longer calls mainOnClick.
    view1021.setOnClickListener(null);
    view1021 = null;
    view1082.setOnClickListener(null);
    view1082 = null;
    view1074.setOnClickListener(null);
    view1074 = null;
    view1064.setOnClickListener(null);
    view1064 = null;
    view1067.setOnClickListener(null);
    view1067 = null;
    view1066.setOnClickListener(null);
    view1066 = null;
    view1069.setOnClickListener(null);
    view1069 = null;
    view1070.setOnClickListener(null);
    view1070 = null;
    view1071.setOnClickListener(null);
    view1071 = null;
    view1057.setOnClickListener(null);
    view1057 = null;
    view1059.setOnClickListener(null);
    view1059 = null;
    view1061.setOnClickListener(null);
    view1061 = null;
    view1058.setOnClickListener(null);
    view1058 = null;
    view1044.setOnClickListener(null);
    view1044 = null;
    view1062.setOnClickListener(null);
    view1062 = null;
    view1060.setOnClickListener(null);
    view1060 = null;
  }
}
