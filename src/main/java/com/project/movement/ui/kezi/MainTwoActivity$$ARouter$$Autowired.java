/*
 * Injects routing values into a MainTwoActivity by reading the int extra "age" from its launch
 * Intent, keeping the field's current value when that extra is absent.
 */
package com.project.movement.ui.kezi;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainTwoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed any object that is not a
    // MainTwoActivity.
    MainTwoActivity substitute = (MainTwoActivity)target;
    substitute.age = substitute.getIntent().getIntExtra("age", substitute.age);
  }
}
