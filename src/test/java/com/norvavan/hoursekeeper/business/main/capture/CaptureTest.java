/*
 * Tests the QR scanning screen by encoding a ZXing code into a bitmap and passing it to the
 * screen's CaptureFragment through decodeFrame, so no camera is used. Before each test, ARouter's
 * static context is set to this run's Application, a fresh backend is started, and a user is
 * registered and logged in through the login screen. Outcomes are read from the latest toast, from
 * shown message dialogs, from whether the screen is finishing, and from the queue of started
 * activities. The cases are a valid code that starts the add screen, a lock that is already added
 * or counterfeit, a wrong host or bad fields, an unreadable picture, and the torch switch.
 */
package com.norvavan.hoursekeeper.business.main.capture;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.type1.main.lock.guide.AddLockDeviceActivity;
import com.norvavan.server.BackendServer;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a lock's QR code to add it: the code is read by ZXing, checked with the backend and handed to the lock type's add screen. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    private static final String PHONE = "13200132000";
    /**
     * Codes built on this prefix count as this vendor's, and the test with another host checks
     * that anything else is refused.
     */
    private static final String VENDOR = "http://www.vendor-one.example/app/download?";
    private BackendServer server;

    @Before
    public void signedIn() throws Exception {
        // ARouter keeps the Application it was first given, which in this JVM is an earlier test's
        // (a phone has one a run): the add screen is started from this test's.
        Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        // The field is static, so the null receiver is passed.
        routerContext.set(null, RuntimeEnvironment.getApplication());
        server = Backend.start();
        // The signed-in user is the app's own static state, kept from a test run before.
        AntsApplication.getInstance2().logout();
        Backend.register(server, PHONE, "secret1");
        LoginActivity login = Phone.launch(LoginActivity.class);
        login.mDataBinding.phoneInput.setText(PHONE);
        login.mDataBinding.passwordInput.setText("secret1");
        login.mDataBinding.loginText.performClick();
        // Consuming the main-screen start here means that later reads of started activities see
        // only what a scan caused.
        Phone.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String toast() {
        // Returns null when no toast has been shown, so callers can wait on it or assert that none
        // came.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /** The message dialog showing this text, or null. */
    private static Dialog shown(String message) {
        // Only dialogs still showing count, so a dismissed dialog with the same message is not
        // returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.dialog_msg);
            if (dialog.isShowing() && text != null && message.equals(text.getText().toString())) {
                return dialog;
            }
        }
        return null;
    }

    /** The code as the camera sees it: black modules on white. */
    private static Bitmap qr(String text) throws WriterException {
        // Encodes the text into a 240 by 240 module matrix.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Pixels are laid out row by row: for example x=10, y=2 goes to index 2*240+10 =
                // 490.
                pixels[y * 240 + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888);
    }

    /** Opens the scanning screen and holds the picture in front of its camera. */
    private static CaptureActivity scan(Bitmap picture) {
        CaptureActivity capture = Phone.launch(CaptureActivity.class);
        // The decoder is reached through the first CaptureFragment found, and the test fails when
        // the screen has none.
        for (Fragment fragment : capture.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CaptureFragment) {
                ((CaptureFragment) fragment).decodeFrame(picture);
                return capture;
            }
        }
        throw new AssertionError("no camera");
    }

    @Test
    public void aLocksCodeIsCheckedWithTheBackendThenOpensItsTypesAddScreenWithTheCodesValues() throws Exception {
        // The type, model, mac and brand query values must come through unchanged as string extras
        // on the add screen's intent, the type as "1".
        CaptureActivity capture = scan(qr(VENDOR + "type=1&model=S601&mac=C4:7F:51:00:55:01&brand=Norvavan"));
        Phone.waitFor(capture::isFinishing);
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddLockDeviceActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("C4:7F:51:00:55:01", add.getStringExtra("mac"));
        assertEquals("S601", add.getStringExtra("model"));
        assertEquals("1", add.getStringExtra("type"));
        assertEquals("Norvavan", add.getStringExtra("brand"));
    }

    @Test
    public void anAddedOrCounterfeitLockIsRefusedWithItsMessage() throws Exception {
        // The backend already links this mac to the user, so scanning it must end with the
        // already-added toast and the screen closing.
        server.giveLock(PHONE, "S601", 1, "C4:7F:51:00:55:02", null);
        CaptureActivity added = scan(qr(VENDOR + "type=1&model=S601&mac=C4:7F:51:00:55:02"));
        Phone.waitFor(added::isFinishing);
        assertEquals(string(R.string.public_lock_is_added), toast());

        // A mac that is not a lock's gets the counterfeit dialog instead. The screen stays open
        // until the dialog is confirmed, and no add screen is started.
        CaptureActivity counterfeit = scan(qr(VENDOR + "type=1&model=S601&mac=NOT-A-LOCK"));
        Phone.waitFor(() -> shown(string(R.string.public_lock_add_piracy_device_tip)) != null);
        Dialog dialog = shown(string(R.string.public_lock_add_piracy_device_tip));
        assertFalse(counterfeit.isFinishing());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(counterfeit.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aCodeOfAnotherVendorOrWithoutAKnownTypeAndModelIsRefused() throws Exception {
        // The host is not the vendor's prefix, so the format toast is shown and the screen closes
        // at once, with no wait.
        CaptureActivity other = scan(qr("http://www.elsewhere.example/app/download?type=1&model=S601&mac=C4:7F:51:00:55:03"));
        assertEquals(string(R.string.public_qr_format_not_right), toast());
        assertTrue(other.isFinishing());

        CaptureActivity noType = scan(qr(VENDOR + "type=lock&model=S601&mac=C4:7F:51:00:55:03"));
        // A type that is not a number closes the screen as well.
        assertTrue(noType.isFinishing());

        // Clearing the earlier toast keeps the next assertion from reading the format message
        // again.
        ShadowToast.reset();
        CaptureActivity unknownModel = scan(qr(VENDOR + "type=1&model=X999&mac=C4:7F:51:00:55:03"));
        assertEquals(string(R.string.add_error), toast());
        // An unknown model leaves the screen open after the error toast. The short wait then makes
        // sure no add screen follows late.
        assertFalse(unknownModel.isFinishing());
        Phone.wait(Duration.ofMillis(100));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anUnreadablePictureKeepsTheScreenScanning() {
        // A plain white picture holds no code: the screen must keep scanning, showing no toast and
        // starting nothing.
        Bitmap blank = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        CaptureActivity capture = scan(blank);
        Phone.wait(Duration.ofMillis(100));
        assertFalse(capture.isFinishing());
        assertNull(toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theLightSwitchTurnsTheTorchOnAndOff() {
        CaptureActivity capture = Phone.launch(CaptureActivity.class);
        // Each click flips the torch and swaps the label, so the first click shows the off tip and
        // the second the on tip.
        capture.lightCheckBox.performClick();
        assertTrue(CodeUtils.isLightOn());
        assertEquals(string(R.string.scan_light_off_tip), capture.lightCheckBox.getText().toString());
        capture.lightCheckBox.performClick();
        assertFalse(CodeUtils.isLightOn());
        assertEquals(string(R.string.scan_light_on_tip), capture.lightCheckBox.getText().toString());
    }
}
