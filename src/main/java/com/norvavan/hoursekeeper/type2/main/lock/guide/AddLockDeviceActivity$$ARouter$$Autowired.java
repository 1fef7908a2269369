/*
 * Fills AddLockDeviceActivity's @Autowired fields from the string extras of the Intent that
 * started it, each extra keyed by the field's name. ARouter runs inject when the activity calls
 * ARouter.getInstance().inject(this).
 */
package com.norvavan.hoursekeeper.type2.main.lock.guide;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AddLockDeviceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddLockDeviceActivity substitute = (AddLockDeviceActivity)target;
    // A missing extra leaves its field null, since getStringExtra returns null for an absent key.
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.model = substitute.getIntent().getStringExtra("model");
    substitute.product = substitute.getIntent().getStringExtra("product");
    substitute.brand = substitute.getIntent().getStringExtra("brand");
    substitute.imei = substitute.getIntent().getStringExtra("imei");
  }
}
