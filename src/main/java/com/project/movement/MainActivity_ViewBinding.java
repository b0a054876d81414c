/*
 * Finds MainActivity's views by ID, in a given view or in the activity's decor view, and stores
 * them in the activity's fields. Clicks on the three radio buttons go to onClick through
 * debouncing listeners. unbind clears those fields and listeners; it can run only once, and a
 * second call throws IllegalStateException.
 */
package com.project.movement;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can remove the click listeners after the activity's fields are set to null.
   */
  private View radio1View;

  private View radio3View;

  private View radio4View;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an ID is missing, so the layout must contain every view
    // listed here.
    target.mainTwoFlBody = Utils.findRequiredViewAsType(source, R.id.main_two_fl_body, "field 'mainTwoFlBody'", FrameLayout.class);
    target.nihao = Utils.findRequiredView(source, R.id.nihao, "field 'nihao'");
    view = Utils.findRequiredView(source, R.id.main_tabbar_radio1, "field 'mainTabbarRadio1' and method 'onClick'");
    target.mainTabbarRadio1 = Utils.castView(view, R.id.main_tabbar_radio1, "field 'mainTabbarRadio1'", RadioButton.class);
    radio1View = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tabbar_radio3, "field 'mainTabbarRadio3' and method 'onClick'");
    target.mainTabbarRadio3 = Utils.castView(view, R.id.main_tabbar_radio3, "field 'mainTabbarRadio3'", RadioButton.class);
    radio3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tabbar_radio4, "field 'mainTabbarRadio4' and method 'onClick'");
    target.mainTabbarRadio4 = Utils.castView(view, R.id.main_tabbar_radio4, "field 'mainTabbarRadio4'", RadioButton.class);
    radio4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgOper = Utils.findRequiredViewAsType(source, R.id.rg_oper, "field 'rgOper'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTwoFlBody = null;
    target.nihao = null;
    target.mainTabbarRadio1 = null;
    target.mainTabbarRadio3 = null;
    target.mainTabbarRadio4 = null;
    target.rgOper = null;

    radio1View.setOnClickListener(null);
    radio1View = null;
    radio3View.setOnClickListener(null);
    radio3View = null;
    radio4View.setOnClickListener(null);
    radio4View = null;
  }
}
