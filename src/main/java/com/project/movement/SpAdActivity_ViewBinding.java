/*
 * Binds SpAdActivity's splash container by ID, in a given view or in the activity's decor view,
 * and clears it in unbind. The lookup fails when the layout lacks that view, and a second unbind
 * throws IllegalStateException.
 */
package com.project.movement;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpAdActivity_ViewBinding implements Unbinder {
  private SpAdActivity target;

  @UiThread
  public SpAdActivity_ViewBinding(SpAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpAdActivity_ViewBinding(SpAdActivity target, View source) {
    this.target = target;

    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashContainer = null;
  }
}
