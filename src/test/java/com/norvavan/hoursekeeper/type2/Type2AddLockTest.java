/*
 * Drives the add-lock flow end to end under Robolectric against a local backend. Each test starts
 * a fresh BackendServer, logs out and registers the shared account. scan() then walks from login
 * through the main screen's add page into the capture screen and feeds it a generated QR bitmap.
 * The first test names the lock and confirms, then checks that the server holds the IMEI on its
 * platform and that the main screen titles the lock with that name. The second test puts the IMEI
 * on the platform first and expects a toast, no new screen and a single pager page.
 */
package com.norvavan.hoursekeeper.type2;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norvavan.hoursekeeper.business.main.HomeIndicatorFragment;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.business.main.MainHomeFragment2;
import com.norvavan.hoursekeeper.business.main.capture.CaptureActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.type2.main.coap.AddLockDeviceActivity;
import com.norvavan.hoursekeeper.type2.main.coap.MainHomeFragment;
import com.norvavan.server.BackendServer;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a type-2 lock from its QR code: registered on the NB platform, then added to the account. */
@RunWith(RobolectricTestRunner.class)
public class Type2AddLockTest {

    /**
     * The QR text, onPlatform and registerOnPlatform all use this one IMEI, so they must stay
     * equal.
     */
    private static final String IMEI = "861234567890123";
    /**
     * Created fresh in signIn and stopped in stopBackend, so no test sees another test's data.
     */
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = Backend.start();
        // Logs out first so that openMain starts from the login screen.
        AntsApplication.getInstance2().logout();
        Backend.register(server, Type2Home.PHONE, Type2Home.PASSWORD);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** From the main screen's add page, scans the lock's QR code; returns the add screen it leads to. */
    private static AddLockDeviceActivity scan() throws Exception {
        MainActivity main = Type2Home.openMain();
        MainHomeFragment2 home = (MainHomeFragment2) main.getSupportFragmentManager().getFragments().get(0);
        // With no lock the pager holds only the add page, so a count of 1 shows the adapter has
        // loaded before item 0 is taken.
        Phone.waitFor(() -> home.mDataBinding.viewPager.getAdapter().getCount() == 1);
        HomeIndicatorFragment add = (HomeIndicatorFragment) ((FragmentStatePagerAdapter) home.mDataBinding.viewPager.getAdapter()).getItem(0);
        add.mDataBinding.llAdd.performClick();
        CaptureActivity capture = Type2Home.open(CaptureActivity.class);
        // Keeps the last CaptureFragment among the capture screen's fragments; if there is none,
        // camera stays null and decodeFrame throws.
        CaptureFragment camera = null;
        for (Fragment fragment : capture.getSupportFragmentManager().getFragments()) {
            camera = fragment instanceof CaptureFragment ? (CaptureFragment) fragment : camera;
        }
        // Hands the bitmap straight to the fragment's decoder, with no camera involved; the query
        // carries the model and the IMEI that the later platform check looks for.
        camera.decodeFrame(qr("http://www.vendor-one.example/app/download?type=2&model=S602_NB&imei=" + IMEI
                + "&product=NB-Lock&brand=Norvavan"));
        return Type2Home.open(AddLockDeviceActivity.class);
    }

    /**
     * Renders the text as a 300 by 300 QR bitmap with one pixel per matrix cell at index y * 300 +
     * x, opaque black when set and opaque white otherwise; for example cell (x 5, y 2) lands at
     * index 605.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        int[] pixels = new int[300 * 300];
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                pixels[y * 300 + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        return Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void aScannedLockIsRegisteredOnThePlatformAddedAndShownOnTheMainScreen() throws Exception {
        AddLockDeviceActivity screen = scan();
        screen.mDataBinding.deviceName.setText("Front door");
        screen.mDataBinding.confirmBtn.performClick();
        // dialog() waits for a dialog that has a confirm button, which passes over any loading
        // dialog shown while the add request runs.
        Dialog done = Type2Home.dialog();
        // Checked before confirming, so platform registration is tested apart from what the main
        // screen later shows.
        assertTrue(server.onPlatform(IMEI));
        done.findViewById(com.norvavan.hoursekeeper.R.id.btn_confirm).performClick();

        // home() waits for more than one pager page, so getting here already shows the lock was
        // added next to the add page.
        MainHomeFragment lock = Type2Home.home(Type2Home.open(MainActivity.class));
        assertEquals("Front door", lock.mDataBinding.tvTitle.getText().toString());
    }

    @Test
    public void aLockAlreadyOnThePlatformIsToldAndNotAdded() throws Exception {
        // The IMEI is on the platform before the scan, so the confirm is expected to be turned
        // away.
        server.registerOnPlatform(IMEI);
        AddLockDeviceActivity screen = scan();
        screen.mDataBinding.confirmBtn.performClick();
        String added = RuntimeEnvironment.getApplication().getString(R.string.public_lock_is_added);
        Type2Home.waitForToast(added);
        // A null here means the confirm started no screen, so the user stays on the add screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        MainHomeFragment2 home = (MainHomeFragment2) Phone.launch(MainActivity.class).getSupportFragmentManager().getFragments().get(0);
        // Waits for the pager to load, then requires exactly one page, the add page alone, so the
        // lock did not join the account.
        Phone.waitFor(() -> home.mDataBinding.viewPager.getAdapter().getCount() > 0);
        assertEquals(1, home.mDataBinding.viewPager.getAdapter().getCount());
    }
}
