/*
 * Connects a game fragment to its inflated layout and later releases it, using Butterknife. The
 * constructor looks up each required view by id under the given root, casts it and stores it in a
 * field of the fragment. Five of those views also get a debounced listener that forwards to the
 * fragment's onClick. The same five views are kept in this object's own fields, because unbind
 * clears the fragment's fields first and still has to detach each listener. The binding may be
 * released only once.
 */
package com.project.movement.ui.game;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.project.movement.R;

public class GameFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released,
   * which unbind uses to reject a second call.
   */
  private GameFragment target;

  /**
   * Holds the view that received a click listener so unbind can remove it; the other four click
   * fields below follow the same rule.
   */
  private View levelClickView;
  private View fenlvClickView;
  private View tiliLayoutClickView;
  private View levelChestClickView;
  private View levelPromptClickView;

  public GameFragment_ViewBinding(GameFragment target, View source) {
    this.target = target;

    // Every lookup is required: if the layout lacks an id or the view has another type,
    // Butterknife throws and names the field from the description string, so a layout mismatch
    // fails at bind time rather than at a later null access.
    target.gameFgRv = Utils.findRequiredViewAsType(source, R.id.game_fg_rv, "field 'gameFgRv'", RecyclerView.class);
    target.gameFgRv2 = Utils.findRequiredViewAsType(source, R.id.game_fg_rv2, "field 'gameFgRv2'", RecyclerView.class);
    target.gameFgBotTv = Utils.findRequiredViewAsType(source, R.id.game_fg_bot_tv, "field 'gameFgBotTv'", TextView.class);

    target.gameFgRv0 = Utils.findRequiredViewAsType(source, R.id.game_fg_rv0, "field 'gameFgRv0'", RecyclerView.class);
    target.gameFgLevelImg = Utils.findRequiredViewAsType(source, R.id.game_fg_level_img, "field 'gameFgLevelImg'", ImageView.class);
    // Reused for each clickable view: it is found untyped, cast into the fragment's field,
    // remembered for unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.game_fg_level, "field 'gameFgLevel' and method 'onClick'");
    target.gameFgLevel = Utils.castView(view, R.id.game_fg_level, "field 'gameFgLevel'", LinearLayout.class);
    levelClickView = view;
    // All five listeners call the same onClick with the clicked view, so the fragment has to tell
    // them apart by the view it receives; the debouncing base class drops rapid repeat clicks
    // before they are forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gameFgTime = Utils.findRequiredViewAsType(source, R.id.game_fg_time, "field 'gameFgTime'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.game_fg_fenlv, "field 'gameFgFenlv' and method 'onClick'");
    target.gameFgFenlv = Utils.castView(view, R.id.game_fg_fenlv, "field 'gameFgFenlv'", TextView.class);
    fenlvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.game_fg_time2 = Utils.findRequiredViewAsType(source, R.id.game_fg_time2, "field 'game_fg_time2'", TextView.class);
    target.gameFgVideoNumTv = Utils.findRequiredViewAsType(source, R.id.game_fg_video_num_tv, "field 'gameFgVideoNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_fg_tili_layout, "field 'gameFgTiliLayout' and method 'onClick'");
    target.gameFgTiliLayout = Utils.castView(view, R.id.game_fg_tili_layout, "field 'gameFgTiliLayout'", LinearLayout.class);
    tiliLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gameFgLevelTi = Utils.findRequiredViewAsType(source, R.id.game_fg_level_ti, "field 'gameFgLevelTi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_fg_level_chest, "field 'gameFgLevelChest' and method 'onClick'");
    target.gameFgLevelChest = Utils.castView(view, R.id.game_fg_level_chest, "field 'gameFgLevelChest'", ImageView.class);
    levelChestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gameFgLevelLunTv1 = Utils.findRequiredViewAsType(source, R.id.game_fg_level_lun_tv1, "field 'gameFgLevelLunTv1'", TextView.class);
    target.gameFgLevelLunTv2 = Utils.findRequiredViewAsType(source, R.id.game_fg_level_lun_tv2, "field 'gameFgLevelLunTv2'", TextView.class);
    target.gameFgOfficialTv = Utils.findRequiredViewAsType(source, R.id.game_fg_official_tv, "field 'gameFgOfficialTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_fg_level_prompt, "field 'gameFgLevelPrompt' and method 'onClick'");
    target.gameFgLevelPrompt = Utils.castView(view, R.id.game_fg_level_prompt, "field 'gameFgLevelPrompt'", ImageView.class);
    levelPromptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gameBottomAdFg = Utils.findRequiredViewAsType(source, R.id.game_bottom_ad_fg, "field 'gameBottomAdFg'", FrameLayout.class);
    target.game_dq_tili_tv = Utils.findRequiredViewAsType(source, R.id.game_dq_tili_tv, "field 'game_dq_tili_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    GameFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the listener fields already set
    // to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameFgRv = null;
    target.gameFgRv2 = null;
    target.gameFgBotTv = null;

    target.gameFgRv0 = null;
    target.gameFgLevelImg = null;
    target.gameFgLevel = null;
    target.gameFgTime = null;
    target.gameFgFenlv = null;
    target.game_fg_time2 = null;
    target.gameFgVideoNumTv = null;
    target.gameFgTiliLayout = null;
    target.gameFgLevelTi = null;
    target.gameFgLevelChest = null;
    target.gameFgLevelLunTv1 = null;
    target.gameFgLevelLunTv2 = null;
    target.gameFgOfficialTv = null;
    target.gameFgLevelPrompt = null;
    target.gameBottomAdFg = null;
    target.game_dq_tili_tv = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment, from views that
    // may outlive this binding.
    levelClickView.setOnClickListener(null);
    levelClickView = null;
    fenlvClickView.setOnClickListener(null);
    fenlvClickView = null;
    tiliLayoutClickView.setOnClickListener(null);
    tiliLayoutClickView = null;
    levelChestClickView.setOnClickListener(null);
    levelChestClickView = null;
    levelPromptClickView.setOnClickListener(null);
    levelPromptClickView = null;
  }
}
