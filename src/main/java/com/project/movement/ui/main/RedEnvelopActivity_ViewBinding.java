/*
 * ButterKnife view binding for RedEnvelopActivity: the constructor finds each required view in the
 * source view, assigns it to the matching activity field, and sends clicks on the draw layout and
 * the back layout to target.onClick. unbind reverses this by clearing the fields and both click
 * listeners. It keeps references to the two clickable views so their listeners can be removed
 * later, and uses a null target to detect a second unbind.
 */
package com.project.movement.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.movement.R;
import com.project.movement.view.myview.BubbleProgressView;
import com.sunfusheng.marqueeview.MarqueeView;

public class RedEnvelopActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a repeated unbind is detected.
   */
  private RedEnvelopActivity target;

  private View videoLayoutView;

  private View backLayoutView;

  public RedEnvelopActivity_ViewBinding(RedEnvelopActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RedEnvelopActivity_ViewBinding(final RedEnvelopActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws when the id is missing or the view has another type, so
    // a layout change fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.red_envelop_rv, "field 'recyclerView'", RecyclerView.class);
    target.bubbleProgress = Utils.findRequiredViewAsType(source, R.id.red_envelop_progeress, "field 'bubbleProgress'", BubbleProgressView.class);
    // The draw layout is both a field and a click target, so it is fetched once, cast, and kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.red_envelop_choujiang_layout, "field 'videoLayout' and method 'onClick'");
    target.videoLayout = Utils.castView(view, R.id.red_envelop_choujiang_layout, "field 'videoLayout'", LinearLayout.class);
    videoLayoutView = view;
    // The debouncing listener drops clicks that arrive right after another, which limits repeated
    // ad requests from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.encelopMarquee = Utils.findRequiredViewAsType(source, R.id.red_encelop_marquee, "field 'encelopMarquee'", MarqueeView.class);
    target.redEnvelopMoneyTv1 = Utils.findRequiredViewAsType(source, R.id.red_envelop_money_tv1, "field 'redEnvelopMoneyTv1'", TextView.class);
    target.redEnvelopMoneyTv2 = Utils.findRequiredViewAsType(source, R.id.red_envelop_money_tv2, "field 'redEnvelopMoneyTv2'", TextView.class);
    target.redEnvelopMoneyCons = Utils.findRequiredViewAsType(source, R.id.red_envelop_money_cons, "field 'redEnvelopMoneyCons'", LinearLayout.class);
    target.redEncelopShixiaoTv = Utils.findRequiredViewAsType(source, R.id.red_encelop_shixiao_tv, "field 'redEncelopShixiaoTv'", TextView.class);
    target.redEncelopAdFg = Utils.findRequiredViewAsType(source, R.id.red_encelop_ad_fg, "field 'redEncelopAdFg'", FrameLayout.class);
    target.redRnvelopNumTv = Utils.findRequiredViewAsType(source, R.id.red_envelop_number_tv, "field 'redRnvelopNumTv'", TextView.class);
    // The back layout has no field; it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "method 'onClick'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedEnvelopActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bubbleProgress = null;
    target.videoLayout = null;
    target.encelopMarquee = null;
    target.redEnvelopMoneyTv1 = null;
    target.redEnvelopMoneyTv2 = null;
    target.redEnvelopMoneyCons = null;
    target.redEncelopShixiaoTv = null;
    target.redEncelopAdFg = null;
    target.redRnvelopNumTv = null;

    // The listeners are removed so these views no longer hold a reference to the activity.
    videoLayoutView.setOnClickListener(null);
    videoLayoutView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
