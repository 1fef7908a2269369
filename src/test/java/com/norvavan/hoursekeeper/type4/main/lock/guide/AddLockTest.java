package com.norvavan.hoursekeeper.type4.main.lock.guide;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norvavan.hoursekeeper.business.main.HomeIndicatorFragment;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.business.main.capture.CaptureActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.library.dialog.ImagePasswordDialog;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.Type4Bench;
import com.norvavan.hoursekeeper.type4.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type4.main.lock.networking.GatewaySetActivity;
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

    private static final String QR = "http://www.vendor-one.example/app/download?type=4&model=S604&mac=" + ADDRESS
            + "&product=S604&brand=Norvavan";

    /** Taps the add page of the main screen and holds the lock's QR code to the camera. */
    private void scan(MainActivity main) throws Exception {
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
        BitMatrix code = new QRCodeWriter().encode(QR, BarcodeFormat.QR_CODE, 300, 300);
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

    @Test
    public void scanningTheLocksCodeRegistersItWithTheOwnerAndPasswordAndListsIt() throws Exception {
        MainActivity main = logIn();
        scan(main);
        AddLockDeviceActivity adding = opened(AddLockDeviceActivity.class);
        adding.mDataBinding.deviceName.setText("Front door");
        adding.mDataBinding.confirmBtn.performClick();
        keyIn(dialog(ImagePasswordDialog.class), "135790");

        opened(GatewaySetActivity.class);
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
        scan(main);
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.public_lock_is_added), ShadowToast.getTextOfLatestToast());
        assertNull(lock.channelCode());
    }
}
