/*
 * When ARouter injects into ZhiShiDesActivity, this class copies the "myZhiId" string extra from
 * the launching intent into its field.
 */
package com.project.movement.ui.kezi;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZhiShiDesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZhiShiDesActivity substitute = (ZhiShiDesActivity)target;
    // With no extras, or with no "myZhiId" key, the field keeps its current value, which is null
    // unless set earlier.
    substitute.myZhiId = substitute.getIntent().getExtras() == null ? substitute.myZhiId : substitute.getIntent().getExtras().getString("myZhiId", substitute.myZhiId);
  }
}
