/*
 * Binds MainTwoActivity's six view fields by id and clears them again. The one-argument
 * constructor uses the window's decor view as the source. Each lookup throws IllegalStateException
 * if the id is missing or the view has the wrong type, so the layout must contain all six views.
 */
package com.project.movement.ui.kezi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.project.movement.R;

public class MainTwoActivity_ViewBinding implements Unbinder {
  private MainTwoActivity target;

  @UiThread
  public MainTwoActivity_ViewBinding(MainTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainTwoActivity_ViewBinding(MainTwoActivity target, View source) {
    this.target = target;

    target.mainTwoFlBody = Utils.findRequiredViewAsType(source, R.id.main_two_fl_body, "field 'mainTwoFlBody'", FrameLayout.class);
    target.nihao = Utils.findRequiredView(source, R.id.nihao, "field 'nihao'");
    target.mainTabbarRadio1 = Utils.findRequiredViewAsType(source, R.id.main_tabbar_radio1, "field 'mainTabbarRadio1'", RadioButton.class);
    target.mainTabbarRadio3 = Utils.findRequiredViewAsType(source, R.id.main_tabbar_radio3, "field 'mainTabbarRadio3'", RadioButton.class);
    target.mainTabbarRadio4 = Utils.findRequiredViewAsType(source, R.id.main_tabbar_radio4, "field 'mainTabbarRadio4'", RadioButton.class);
    target.rgOper = Utils.findRequiredViewAsType(source, R.id.rg_oper, "field 'rgOper'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainTwoActivity target = this.target;
    // A cleared target marks the binding as already undone, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTwoFlBody = null;
    target.nihao = null;
    target.mainTabbarRadio1 = null;
    target.mainTabbarRadio3 = null;
    target.mainTabbarRadio4 = null;
    target.rgOper = null;
  }
}
