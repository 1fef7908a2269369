package com.norvavan.hoursekeeper.type5.main.lock.guide;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * What ARouter's autowired processor generates for AddLockDeviceActivity's @Autowired fields (the
 * build runs only its route processor): each intent string extra into the field of the same name.
 */
public class AddLockDeviceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddLockDeviceActivity substitute = (AddLockDeviceActivity)target;
    substitute.mac = substitute.getIntent().getStringExtra("mac");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.model = substitute.getIntent().getStringExtra("model");
    substitute.product = substitute.getIntent().getStringExtra("product");
    substitute.brand = substitute.getIntent().getStringExtra("brand");
    substitute.imei = substitute.getIntent().getStringExtra("imei");
  }
}
