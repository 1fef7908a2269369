package com.norvavan.hoursekeeper.type1;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.modular.ModelEntry;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.ble.api.BleApi;
import com.norvavan.ble.bean.BleDeviceRegisterBean;
import com.norvavan.ble.bean.BleFingerBean;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.business.main.MainHomeFragment2;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.dialog.ImagePasswordDialog;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.type1.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type1.main.lock.guide.AddLockDeviceActivity;
import com.norvavan.lock.DoorLock;
import com.norvavan.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * A phone with Bluetooth on, the backend stand-in with an account, and a type-1 lock (S601) in
 * reach. {@link #lockAdded} makes the lock the account's own, as its add flow leaves it; the
 * screens are opened as the app starts them and closed when the test ends.
 */
public abstract class Type1Bench {
    protected static final String PHONE = "13700137000";
    protected static final String PASSWORD = "secret1";
    protected static final String ADDRESS = "C4:7F:51:00:31:0A";

    protected BackendServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    protected DoorLock lock;
    protected String deviceId;
    protected String channelCode;

    @Before
    public void accountAndLock() throws Exception {
        server = Backend.start();
        // The signed-in user is the app's own static state, kept from a test run before.
        AntsApplication.getInstance2().logout();
        Backend.register(server, PHONE, PASSWORD);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // A phone with Bluetooth LE, and Wi-Fi that sees no network (the gateway screen lists them).
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<>());
        // Only the add-lock screens set up the app's BLE client; a phone that added a lock has it.
        BleApi.initialize(RuntimeEnvironment.getApplication());
        lock = new DoorLock(ADDRESS, "NV-S601", "A0.1.000_20200101", "861234050012345", "89860318740212345678");
        lock.powerOn();
    }

    @After
    public void leave() {
        // The user leaves the screens opened (their timers and Bluetooth links end with them).
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        opened.clear();
        BleApi.getClient().disconnectAll();
        BleApi.stopScan();
        lock.powerOff();
        // Past the lock's 10 s busy time after an open and the screens' own timers.
        Phone.wait(Duration.ofSeconds(15));
        server.stop();
    }

    /** The lock registered with the phone (0x16) and given to the account, as adding it leaves it; returns the deviceId. */
    protected String lockAdded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] code = new String[1];
        RequestRegistry.getRequest(activity, ADDRESS, "").readVersion(new OperationCallback<BleDeviceRegisterBean>() {
            @Override
            public void onSuccess(BleDeviceRegisterBean bean) {
                code[0] = bean.getChannelCode();
            }

            @Override
            public void bluetoothNoOpen() {
            }
        });
        until(() -> code[0] != null);
        channelCode = code[0];
        deviceId = server.giveLock(PHONE, "S601", 1, ADDRESS, channelCode);
        return deviceId;
    }

    /** The add screen as the QR scan opens it: the type's route with the code's fields as extras. */
    protected AddLockDeviceActivity scanned() {
        String route = null;
        for (ModelEntry entry : ModuleLoader.loadAllModels(RuntimeEnvironment.getApplication())) {
            if (entry.getName().equals("S601")) {
                route = ModuleLoader.resolveAddLockInterface(entry);
            }
        }
        Activity capture = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build(route).withString("type", "1").withString("model", "S601")
                .withString("mac", ADDRESS).withString("brand", "Norvavan").withString("product", "Smart lock S601")
                .navigation(capture);
        return next(AddLockDeviceActivity.class);
    }

    /** A user the owner added with a phone (role 2 admin, 3 user): on the server and on the lock; returns the userId. */
    protected String userAdded(String phone, String name, int role) {
        String userId = server.giveLockUser(deviceId, phone, role, name);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] added = new boolean[1];
        RequestRegistry.getRequest(activity, ADDRESS, channelCode).readLockInfo(phone, new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket packet) {
                added[0] = true;
            }

            @Override
            public void bluetoothNoOpen() {
            }
        });
        until(() -> added[0]);
        return userId;
    }

    /** A fingerprint of this user enrolled at the lock (a finger held to it) and recorded on the server; returns its page id. */
    protected String fingerprintAdded(String userId, String finger, String name) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] page = new String[1];
        boolean[] kept = new boolean[1];
        lock.holdFinger(finger);
        RequestRegistry.getRequest(activity, ADDRESS, channelCode).addFingerprint(new OperationCallback<BleFingerBean>() {
            @Override
            public void onSuccess(BleFingerBean step) {
                page[0] = step.isValid() ? step.getPageIdStr() : null;
            }

            @Override
            public void bluetoothNoOpen() {
            }
        });
        until(() -> page[0] != null);
        RequestRegistry.getRequest(activity, ADDRESS, channelCode).setLockState(true, new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket packet) {
                kept[0] = true;
            }

            @Override
            public void bluetoothNoOpen() {
            }
        });
        until(() -> kept[0]);
        server.giveFingerprint(deviceId, userId, page[0], name);
        return page[0];
    }

    /** Someone at the lock restores its factory settings: it forgets its registration, users and keys. */
    protected void resetAtTheLock() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] done = new boolean[1];
        RequestRegistry.getRequest(activity, ADDRESS, channelCode).reboot(new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket packet) {
                done[0] = true;
            }

            @Override
            public void bluetoothNoOpen() {
            }
        });
        until(() -> done[0] && lock.channelCode() == null);
    }

    /** The screens above this one closed: it comes to the front again (it was stopped while covered). */
    protected void returnTo(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().resume();
                return;
            }
        }
        throw new AssertionError(activity + " was not opened here");
    }

    /** Logs in on the login screen and opens the main screen it starts. */
    protected MainActivity logIn() {
        return logIn(PHONE, PASSWORD);
    }

    /** Logs in with another account (on the same phone) and opens the main screen it starts. */
    protected MainActivity logIn(String phone, String password) {
        LoginActivity login = Phone.launch(LoginActivity.class);
        login.mDataBinding.phoneInput.setText(phone);
        login.mDataBinding.passwordInput.setText(password);
        login.mDataBinding.loginText.performClick();
        Phone.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        opened.add(main);
        return main.get();
    }

    /** The lock's page on the main screen, swiped to as its user would (a first start shows the add page). */
    protected static MainHomeFragment home(MainActivity main) {
        ViewPager pager = pager(main);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        until(() -> pages.getCount() > 1 && pages.getItem(0) instanceof MainHomeFragment && pages.getItem(0).isResumed());
        pager.setCurrentItem(0);
        return (MainHomeFragment) pages.getItem(0);
    }

    /** Taps a tab of the main screen (records, alarms) and returns the page it shows. */
    protected static <T extends Fragment> T tab(MainActivity main, int tab, Class<T> page) {
        main.findViewById(tab).performClick();
        Object[] found = new Object[1];
        until(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(fragment) && fragment.isResumed()) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return page.cast(found[0]);
    }

    /** The main screen's pager of lock pages (the last page is the add page). */
    protected static ViewPager pager(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainHomeFragment2) {
                return ((MainHomeFragment2) fragment).mDataBinding.viewPager;
            }
        }
        throw new AssertionError("no home page");
    }

    /** Opens the screen the app started last, which must be of this type. */
    protected <T extends Activity> T next(Class<T> expected) {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent.getComponent() == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent + ", not " + expected.getName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Lets the phone run until the condition holds: the main looper's clock moves on (the lock
     * answers after its own delays) while real time passes for the network; fails after 20 s.
     */
    protected static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time");
            }
            Phone.wait(Duration.ofMillis(20));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The text of the newest toast, or null. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /** Keys the digits on the six-digit password pad that is showing. */
    protected static void keyIn(String digits) {
        ImagePasswordDialog pad = Phone.dialog(ImagePasswordDialog.class);
        if (pad == null) {
            throw new AssertionError("no password pad showing");
        }
        int[] keys = {R.id.num_0, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5, R.id.num_6, R.id.num_7, R.id.num_8, R.id.num_9};
        for (char digit : digits.toCharArray()) {
            pad.findViewById(keys[digit - '0']).performClick();
        }
    }

    /** The message of the newest message dialog that is showing, or null. */
    protected static String message() {
        MessageDialog dialog = Phone.dialog(MessageDialog.class);
        return dialog == null ? null : dialog.getMessage();
    }

    /** Taps the button of the newest message dialog that is showing: confirm, or cancel. */
    protected static void answer(boolean confirm) {
        MessageDialog dialog = Phone.dialog(MessageDialog.class);
        if (dialog == null) {
            throw new AssertionError("no message dialog showing");
        }
        dialog.findViewById(confirm ? R.id.btn_confirm : R.id.btn_cancel).performClick();
    }

    /** Opens a date or time field's picker, picks the day (date fields) or the time (time fields), and confirms. */
    protected static void pick(View field, int year, int month, int day, int hour, int minute) {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        field.performClick();
        until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View content = picker.getWindow().getDecorView();
        DatePicker date = findView(content, DatePicker.class);
        if (date != null) {
            date.updateDate(year, month - 1, day);
        } else {
            findView(content, TimePicker.class).setHour(hour);
            findView(content, TimePicker.class).setMinute(minute);
        }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> !picker.isShowing());
    }

    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the entry showing this text in a dialog (a choice list, an options dialog). */
    protected static void choose(android.app.Dialog dialog, String text) {
        choose(dialog.getWindow().getDecorView(), text);
    }

    /** Taps the entry showing this text within the view (its nearest part that answers taps). */
    protected static void choose(View within, String text) {
        View view = find(within, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + within);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A string of the app's resources, as the screens show it. */
    protected static String text(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }
}
