/*
 * Looks up views in a fragment's inflated layout, stores them in MainFragment's fields, and sends
 * clicks on fifteen of them to its single mainOnClick handler. The constructor does all the
 * lookups and listener setup at once. It keeps its own reference to each clickable view so that
 * unbind can later detach the listener and clear every field it set. Build one instance per
 * inflated layout, then call unbind exactly once; a second call throws.
 */
package com.project.movement.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.project.movement.R;
import com.project.movement.view.myview.WaterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

/**
 * Its lifetime runs from the constructor to unbind. While bound, the fragment's view fields are
 * non-null and each listed view holds a listener that calls back into the fragment.
 */
public class MainFragment_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and that null is the marker that a repeat unbind checks for.
   */
  private MainFragment target;

  /**
   * These fifteen fields hold the clickable views only so that unbind can remove their listeners.
   * Several of them, such as the lj buttons, have no matching field on the fragment.
   */
  private View chestLayoutClickView;
  private View xianjinRelayoutClickView;
  private View ljBtn0View;
  private View signView;
  private View goldLayoutView;
  private View tzOpenView;
  private View tzCloseView;
  private View lingquLayoutView;
  private View ljBtn1View;
  private View ljBtn2View;
  private View ljBtn3View;
  private View fgBLayout0View;
  private View fgBLayout2View;
  private View fgBLayout3View;
  private View guizeLayoutView;

  /**
   * Every lookup is "required", so a missing id or a view of the wrong class fails here, before
   * the fragment uses any of these fields. The quoted text names the field or method in that
   * failure's message.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // The four WaterView fields come from four separate ids, so a layout must contain all four.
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
    // One lookup feeds both the typed field and the click listener. The untyped View is kept so
    // the same instance can be passed to castView and to setOnClickListener.
    View view = Utils.findRequiredView(source, R.id.main_fg_chest, "field 'chestLayout' and method 'mainOnClick'");
    target.chestLayout = Utils.castView(view, R.id.main_fg_chest, "field 'chestLayout'", LinearLayout.class);
    // The raw view is remembered separately from target.chestLayout. unbind nulls the fragment
    // field first and still needs a reference through which to remove this listener.
    chestLayoutClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. The anonymous class captures target, so it keeps the fragment reachable until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click goes to the same handler with the clicked view, so mainOnClick has to tell
        // the views apart by id.
        target.mainOnClick(p0);
      }
    });
    target.remainTimeTvs = Utils.findRequiredViewAsType(source, R.id.mian_ctime_tv, "field 'remainTimeTvs'", TextView.class);
    // This follows the same pattern as the chest view: the view is both a RelativeLayout field on
    // the fragment and a click source.
    view = Utils.findRequiredView(source, R.id.main_fg_b_layout1, "field 'xianjin_fg_relayout' and method 'mainOnClick'");
    target.xianjin_fg_relayout = Utils.castView(view, R.id.main_fg_b_layout1, "field 'xianjin_fg_relayout'", RelativeLayout.class);
    xianjinRelayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    // From here on, views are bound only for clicks. The fragment gets no field for them, and they
    // are reachable only through this class until unbind.
    view = Utils.findRequiredView(source, R.id.main_lj_btn0, "method 'mainOnClick'");
    ljBtn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mian_fg_sign, "method 'mainOnClick'");
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fg_gold_layout, "method 'mainOnClick'");
    goldLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tz_open_tv, "method 'mainOnClick'");
    tzOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tz_close_img, "method 'mainOnClick'");
    tzCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_lingqu_layout, "method 'mainOnClick'");
    lingquLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_lj_btn1, "method 'mainOnClick'");
    ljBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_lj_btn2, "method 'mainOnClick'");
    ljBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_lj_btn3, "method 'mainOnClick'");
    ljBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fg_b_layout0, "method 'mainOnClick'");
    fgBLayout0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fg_b_layout2, "method 'mainOnClick'");
    fgBLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fg_b_layout3, "method 'mainOnClick'");
    fgBLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fg_guize_layout, "method 'mainOnClick'");
    guizeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared. Nulling this.target first means
    // a second call fails at the check instead of touching views again.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments mirror each field set in the constructor, so the fragment keeps no view
    // references after unbind. The fields are cleared even though the views themselves may still
    // be alive.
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
    target.xianjin_fg_relayout = null;

    // Removing each listener breaks the link from a view back to the fragment through the captured
    // target. The field is then nulled so this binding also stops holding the view.
    chestLayoutClickView.setOnClickListener(null);
    chestLayoutClickView = null;
    xianjinRelayoutClickView.setOnClickListener(null);
    xianjinRelayoutClickView = null;
    ljBtn0View.setOnClickListener(null);
    ljBtn0View = null;
    signView.setOnClickListener(null);
    signView = null;
    goldLayoutView.setOnClickListener(null);
    goldLayoutView = null;
    tzOpenView.setOnClickListener(null);
    tzOpenView = null;
    tzCloseView.setOnClickListener(null);
    tzCloseView = null;
    lingquLayoutView.setOnClickListener(null);
    lingquLayoutView = null;
    ljBtn1View.setOnClickListener(null);
    ljBtn1View = null;
    ljBtn2View.setOnClickListener(null);
    ljBtn2View = null;
    ljBtn3View.setOnClickListener(null);
    ljBtn3View = null;
    fgBLayout0View.setOnClickListener(null);
    fgBLayout0View = null;
    fgBLayout2View.setOnClickListener(null);
    fgBLayout2View = null;
    fgBLayout3View.setOnClickListener(null);
    fgBLayout3View = null;
    // The last listener is removed here. After this point no view set up in the constructor can
    // call mainOnClick.
    guizeLayoutView.setOnClickListener(null);
    guizeLayoutView = null;
  }
}
