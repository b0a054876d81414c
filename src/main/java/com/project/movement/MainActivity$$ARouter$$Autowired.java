/*
 * Copies the launching intent's int extra named age into MainActivity.age, keeping the field's
 * current value when that extra is absent. The object given to inject must be a MainActivity, or
 * the cast throws.
 */
package com.project.movement;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.age = substitute.getIntent().getIntExtra("age", substitute.age);
  }
}
