/*
 * Copies the string extras type, mac, address, model, product and brand from the activity's
 * launching Intent into its fields of the same names, and runs when the activity calls ARouter's
 * inject on itself.
 */
package com.norvavan.hoursekeeper.type1.main.lock.guide;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddLockDeviceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddLockDeviceActivity substitute = (AddLockDeviceActivity)target;
    // getStringExtra gives null for a missing extra, which is why the activity null-checks address
    // and model before using them.
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.mac = substitute.getIntent().getStringExtra("mac");
    substitute.address = substitute.getIntent().getStringExtra("address");
    substitute.model = substitute.getIntent().getStringExtra("model");
    substitute.product = substitute.getIntent().getStringExtra("product");
    substitute.brand = substitute.getIntent().getStringExtra("brand");
  }
}
