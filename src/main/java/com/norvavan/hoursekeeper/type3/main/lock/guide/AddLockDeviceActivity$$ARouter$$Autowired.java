/*
 * Fills an AddLockDeviceActivity's type, mac, model, product, brand and imei fields from the
 * string extras of the same names in its launching Intent, when ARouter injects into it.
 */
package com.norvavan.hoursekeeper.type3.main.lock.guide;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddLockDeviceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Target must be an AddLockDeviceActivity, or the cast throws ClassCastException; an extra
    // that is absent leaves its field null.
    AddLockDeviceActivity substitute = (AddLockDeviceActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.mac = substitute.getIntent().getStringExtra("mac");
    substitute.model = substitute.getIntent().getStringExtra("model");
    substitute.product = substitute.getIntent().getStringExtra("product");
    substitute.brand = substitute.getIntent().getStringExtra("brand");
    substitute.imei = substitute.getIntent().getStringExtra("imei");
  }
}
