/*
 * Copies the launching intent's "proStatus" string extra into ProtocolActivity.proStatus on
 * injection; when the intent has no extras or no such key, the field keeps the value it already
 * had.
 */
package com.project.movement.ui.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProtocolActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProtocolActivity substitute = (ProtocolActivity)target;
    substitute.proStatus = substitute.getIntent().getExtras() == null ? substitute.proStatus : substitute.getIntent().getExtras().getString("proStatus", substitute.proStatus);
  }
}
