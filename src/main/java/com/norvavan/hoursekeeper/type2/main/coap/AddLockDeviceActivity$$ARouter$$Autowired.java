/*
 * Fills the type, model, product, brand and imei fields of an AddLockDeviceActivity from the
 * string extras of its launching Intent when ARouter's inject is called with that activity.
 */
package com.norvavan.hoursekeeper.type2.main.coap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddLockDeviceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an AddLockDeviceActivity; an absent extra leaves its field null.
    AddLockDeviceActivity substitute = (AddLockDeviceActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.model = substitute.getIntent().getStringExtra("model");
    substitute.product = substitute.getIntent().getStringExtra("product");
    substitute.brand = substitute.getIntent().getStringExtra("brand");
    substitute.imei = substitute.getIntent().getStringExtra("imei");
  }
}
