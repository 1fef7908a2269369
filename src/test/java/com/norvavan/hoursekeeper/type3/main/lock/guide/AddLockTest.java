package com.norvavan.hoursekeeper.type3.main.lock.guide;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.modular.ModelEntry;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.Type3Bench;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.fingerprint.FingerAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Adding a type-3 lock: the screen the scanned QR code opens binds the lock over BLE and adds it on the server. */
@RunWith(RobolectricTestRunner.class)
public class AddLockTest extends Type3Bench {

    /**
     * Opens the add screen as the QR scan does: the type's add route with each query parameter of
     * the code. (Navigated from the main screen: ARouter keeps the Application of the first test
     * in this JVM.)
     */
    private AddLockDeviceActivity scanned(String imei) {
        ModelEntry type3 = null;
        for (ModelEntry entry : ModuleLoader.loadAllModels(RuntimeEnvironment.getApplication())) {
            type3 = MODEL.equals(entry.getName()) ? entry : type3;
        }
        Postcard postcard = ARouter.getInstance().build(ModuleLoader.resolveAddLockInterface(type3))
                .withString("type", "3").withString("model", MODEL).withString("mac", ADDRESS)
                .withString("imei", imei).withString("product", "Smart lock S603").withString("brand", "Norvavan");
        postcard.navigation(main);
        return next(AddLockDeviceActivity.class);
    }

    /** Confirms the name and sets the opening password on the pad, as the user does. */
    private static void confirmWithPassword(AddLockDeviceActivity add, String password) {
        add.mDataBinding.confirmBtn.performClick();
        typeOnPad(password);
    }

    @Test
    public void aScannedLockIsBoundOverBluetoothAddedAndListed() {
        logIn();
        AddLockDeviceActivity add = scanned(IMEI);
        confirmWithPassword(add, "739146");
        FingerAddActivity guide = next(FingerAddActivity.class);
        assertTrue(guide.getIntent().getBooleanExtra(FingerAddActivity.KEY_IS_ADD_GUIDE, false));

        assertNotNull(lock.channelCode());
        assertEquals(Boolean.FALSE, lock.phones().get(PHONE));
        assertEquals("739146", lock.openPassword());
        assertEquals("123456", lock.configSecond());
        com.norvavan.hoursekeeper.type3.main.MainHomeFragment home = home();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.public_device_lock_default_name),
                home.mDataBinding.tvTitle.getText().toString());
    }

    @Test
    public void aLockAlreadyAddedGetsTheServersAnswerAndIsResetAgain() {
        server.giveLock(PHONE, MODEL, 3, ADDRESS, null);
        logIn();
        AddLockDeviceActivity add = scanned(IMEI);
        confirmWithPassword(add, "739146");
        await(() -> "This lock has already been added".equals(message()));
        await(() -> lock.channelCode() == null);
        assertNull(lock.openPassword());
    }

    @Test
    public void aLockWhoseNbModuleIsNotTheScannedOneIsNotBound() {
        logIn();
        AddLockDeviceActivity add = scanned("861234050099999");
        confirmWithPassword(add, "739146");
        await(() -> message() != null);
        assertEquals(add.getString(R.string.ble_nb_diff), message());
        assertNull(lock.channelCode());
    }
}
