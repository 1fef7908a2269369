package com.norvavan.hoursekeeper.type4.main.lock.guide;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norvavan.hoursekeeper.business.main.HomeIndicatorFragment;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.business.main.MainHomeFragment2;
import com.norvavan.hoursekeeper.business.main.capture.CaptureActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.library.dialog.ImagePasswordDialog;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.Type4Bench;
import com.norvavan.hoursekeeper.type4.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type4.main.lock.networking.GatewaySetActivity;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.add.UserAdminAddActivity;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.norvavan.lock.DoorLock;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Adding an S604: the lock's QR code is scanned from the main screen's add page. */
@RunWith(RobolectricTestRunner.class)
public class AddLockTest extends Type4Bench {

    private static final String QR = "http://www.vendor-one.example/app/download?type=4&model=S604&mac=%s"
            + "&product=S604&brand=Norvavan";

    /** Taps the add page of the main screen and holds the QR code of the lock at this address to the camera. */
    private void scan(MainActivity main, String address) throws Exception {
        HomeIndicatorFragment[] add = new HomeIndicatorFragment[1];
        until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeIndicatorFragment && f.getView() != null) {
                    add[0] = (HomeIndicatorFragment) f;
                }
            }
            return add[0] != null;
        });
        add[0].mDataBinding.llAdd.performClick();
        CaptureActivity capture = opened(CaptureActivity.class);
        BitMatrix code = new QRCodeWriter().encode(String.format(QR, address), BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                picture.setPixel(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        for (Fragment f : capture.getSupportFragmentManager().getFragments()) {
            if (f instanceof CaptureFragment) {
                ((CaptureFragment) f).decodeFrame(picture);
            }
        }
    }

    /** Adds the lock at this address with its QR code, name and password, up to the gateway screen the add leads to. */
    private void add(MainActivity main, String address, String name) throws Exception {
        scan(main, address);
        AddLockDeviceActivity adding = opened(AddLockDeviceActivity.class);
        adding.mDataBinding.deviceName.setText(name);
        adding.mDataBinding.confirmBtn.performClick();
        keyIn(dialog(ImagePasswordDialog.class), "135790");
        opened(GatewaySetActivity.class);
    }

    @Test
    public void scanningTheLocksCodeRegistersItWithTheOwnerAndPasswordAndListsIt() throws Exception {
        MainActivity main = logIn();
        add(main, ADDRESS, "Front door");
        assertEquals(Boolean.TRUE, lock.phones().get(PHONE));
        assertEquals("135790", lock.openPassword());
        MainHomeFragment page = lockPage(main);
        assertEquals("Front door", page.mDataBinding.tvTitle.getText().toString());
        page.mDataBinding.ivOpen.performClick();
        until(() -> lock.records().size() == 1);
    }

    @Test
    public void aLockAlreadyAddedIsRefusedBeforeTheLockIsTouched() throws Exception {
        Backend.register(server, "13700137005", "secret5");
        server.giveLock("13700137005", "S604", 4, ADDRESS, null);
        MainActivity main = logIn();
        scan(main, ADDRESS);
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.public_lock_is_added), ShadowToast.getTextOfLatestToast());
        assertNull(lock.channelCode());
    }

    /**
     * Two locks of one batch: the second has the next address, the one the first lock's bootloader
     * would advertise under. A user is added to the first right after the second is added.
     */
    @Test
    public void aUserIsAddedToTheFirstOfTwoLocksRightAfterTheSecondIsAdded() throws Exception {
        DoorLock next = new DoorLock("C4:7F:51:00:44:05", "NV-S604", "S604-V1.0.3", "861234050044005", "89860318740244005005");
        // Both in reach, advertising at the same moments, the second one heard first.
        lock.powerOff();
        next.powerOn();
        lock.powerOn();
        MainActivity main = logIn();
        add(main, ADDRESS, "Front door");
        add(main, "C4:7F:51:00:44:05", "Back door");

        // Swipes back to the first lock's page (of the two pages and the add page) once its users are shown.
        MainHomeFragment[] front = new MainHomeFragment[1];
        until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MainHomeFragment && f.getView() != null && f.getArguments().getInt("count") == 3
                        && "Front door".equals(((MainHomeFragment) f).mDataBinding.tvTitle.getText().toString())
                        && ((MainHomeFragment) f).mDataBinding.llUserItems.getChildCount() > 0) {
                    front[0] = (MainHomeFragment) f;
                }
            }
            return front[0] != null;
        });
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHomeFragment2) {
                ((MainHomeFragment2) f).mDataBinding.viewPager.setCurrentItem(front[0].getArguments().getInt("index"));
            }
        }
        front[0].mDataBinding.llAdd.performClick();
        UserAdminAddActivity user = opened(UserAdminAddActivity.class);
        user.mDataBinding.nicknameEdittext.setText("Grandma");
        user.mDataBinding.phoneEdittext.setText("13700137006");
        user.mDataBinding.toolbarNext.performClick();
        opened(UserAdminDetailActivity.class);
        assertEquals(Boolean.FALSE, lock.phones().get("13700137006"));
        assertNull(next.phones().get("13700137006"));
        next.powerOff();
    }
}
