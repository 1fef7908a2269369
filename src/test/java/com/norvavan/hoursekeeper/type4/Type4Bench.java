package com.norvavan.hoursekeeper.type4;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.api.BleApi;
import com.norvavan.ble.bean.BleDeviceRegisterBean;
import com.norvavan.ble.bean.BleFingerBean;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.business.main.MainHomeFragment2;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.dialog.ImagePasswordDialog;
import com.norvavan.hoursekeeper.library.dialog.InputDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.model.FingerprintRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type4.main.lock.SettingActivity;
import com.norvavan.lock.DoorLock;
import com.norvavan.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in owner of an S604 (type 4) lock: the backend stand-in, an account, and the stand-in
 * lock in Bluetooth reach, registered to the phone the way the add flow leaves it.
 */
public abstract class Type4Bench {
    protected static final String PHONE = "13700137004";
    protected static final String ADDRESS = "C4:7F:51:00:44:04";

    protected BackendServer server;
    protected DoorLock lock;
    protected String deviceId;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void ownerAndLock() throws Exception {
        server = Backend.start();
        AntsApplication.getInstance2().logout();
        Backend.register(server, PHONE, "secret4");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleApi.initialize(RuntimeEnvironment.getApplication());
        lock = new DoorLock(ADDRESS, "NV-S604", "S604-V1.0.3", "861234050044004", "89860318740244004004");
        lock.powerOn();
        // A phone near one 2.4 GHz network.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(new ArrayList<>(Collections.singletonList(
                ShadowScanResult.newInstance("HomeWiFi", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -50, 2437))));
    }

    @After
    public void leave() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen the app finished itself
            }
        }
        BleApi.getClient().disconnectAll();
        BleApi.stopScan();
        lock.powerOff();
        Phone.wait(Duration.ofSeconds(11));
        server.stop();
    }

    /** The lock registered over Bluetooth (its channel code) and given to the account: returns the deviceId. */
    protected String ownLock() {
        channelCode = onLock((OperationCallback<BleDeviceRegisterBean> cb) -> RequestRegistry.getRequest(
                Robolectric.buildActivity(Activity.class).setup().get(), ADDRESS, "").readVersion(cb)).getChannelCode();
        deviceId = server.giveLock(PHONE, "S604", 4, ADDRESS, channelCode);
        return deviceId;
    }

    private String channelCode;

    /** Logs in on the login screen and opens the main screen it starts. */
    protected MainActivity logIn() {
        return show(MainActivity.class, signIn());
    }

    /** Logs the owner in on the login screen; returns how it starts the main screen (opened by the caller). */
    protected Intent signIn() {
        return signIn(PHONE, "secret4");
    }

    protected Intent signIn(String phone, String password) {
        LoginActivity login = show(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.mDataBinding.phoneInput.setText(phone);
        login.mDataBinding.passwordInput.setText(password);
        login.mDataBinding.loginText.performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Swipes to the lock's page on the main screen (the first start shows the add page) and waits for its users. */
    protected static MainHomeFragment lockPage(MainActivity main) {
        MainHomeFragment[] page = new MainHomeFragment[1];
        until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MainHomeFragment2 && ((MainHomeFragment2) f).mDataBinding.viewPager.getCurrentItem() != 0) {
                    ((MainHomeFragment2) f).mDataBinding.viewPager.setCurrentItem(0);
                }
                if (f instanceof MainHomeFragment && f.getView() != null
                        && ((MainHomeFragment) f).mDataBinding.llUserItems.getChildCount() > 0) {
                    page[0] = (MainHomeFragment) f;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** The fragment of this kind the main screen shows, once its view is there. */
    protected static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        Object[] found = new Object[1];
        until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Signs in, swipes to the lock's page and opens its settings, as the owner does. */
    protected SettingActivity settings() {
        MainHomeFragment page = lockPage(logIn());
        page.mDataBinding.llSetting.performClick();
        return opened(SettingActivity.class);
    }

    /** What the backend answers to one of the app's own requests (to check what a screen left there). */
    @SuppressWarnings("unchecked")
    protected static <T> T fetch(Consumer<ResultCallback<T>> request) {
        Object[] answer = new Object[2];
        request.accept(new ResultCallback<T>() {
            @Override
            public void onSuccess(T data, int id, String msg) {
                answer[0] = data;
                answer[1] = "";
            }

            @Override
            public void onFailure(int code, String msg) {
                answer[1] = code + " " + msg;
            }
        });
        until(() -> answer[1] != null);
        if (!"".equals(answer[1])) {
            throw new AssertionError("the backend answered " + answer[1]);
        }
        return (T) answer[0];
    }

    /** The backend's refusal of one of the app's own requests: its message. */
    protected static <T> String refusal(Consumer<ResultCallback<T>> request) {
        String[] answer = new String[1];
        request.accept(new ResultCallback<T>() {
            @Override
            public void onSuccess(T data, int id, String msg) {
                answer[0] = "";
            }

            @Override
            public void onFailure(int code, String msg) {
                answer[0] = msg;
            }
        });
        until(() -> answer[0] != null);
        if ("".equals(answer[0])) {
            throw new AssertionError("the backend accepted it");
        }
        return answer[0];
    }

    /** What the lock answers to one of the BLE library's operations (to set up what the lock holds). */
    @SuppressWarnings("unchecked")
    protected static <T extends ParsedPacket> T onLock(Consumer<OperationCallback<T>> operation) {
        Object[] answer = new Object[2];
        operation.accept(new OperationCallback<T>() {
            @Override
            public void onSuccess(T packet) {
                if (packet.isValid()) {
                    answer[0] = packet;
                    answer[1] = "";
                }
            }

            @Override
            public void onFailed(int code, String message) {
                answer[1] = code + " " + message;
            }

            @Override
            public void bluetoothNoOpen() {
                answer[1] = "bluetooth off";
            }
        });
        until(() -> answer[1] != null);
        if (!"".equals(answer[1])) {
            throw new AssertionError("the lock answered " + answer[1]);
        }
        return (T) answer[0];
    }

    /** The lock as the app gets it, keyed with the channel code of {@link #ownLock}. */
    protected LockDevice lockDevice() {
        return RequestRegistry.getRequest(Robolectric.buildActivity(Activity.class).setup().get(), ADDRESS, channelCode);
    }

    /** A finger enrolled on the lock for this user (an ordinary user's) and recorded on the server, as an earlier enrolment left it. */
    protected Fingerprint enrolled(String userId, String finger, String name) {
        lock.holdFinger(finger);
        BleFingerBean page = onLock(cb -> lockDevice().readCard(1, cb));
        onLock(cb -> lockDevice().setLockState(true, cb));
        FingerprintRequest request = new FingerprintRequest();
        request.addFingerprint(page.getPageIdStr(), userId, deviceId, name);
        return fetch(cb -> ProtocolApi.LockApi.FingerprintApi.getFingerprint(request, cb));
    }

    /** The newest dialog of this kind that is showing, once one is. */
    protected static <T extends Dialog> T dialog(Class<T> type) {
        Object[] found = new Object[1];
        until(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                    found[0] = shown.get(i);
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Taps the dialog's confirm button. */
    protected static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    /** Types the text into an input dialog and confirms it. */
    protected static void answer(InputDialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText(text);
        confirm(dialog);
    }

    /** Taps the digits on a password keypad. */
    protected static void keyIn(ImagePasswordDialog dialog, String digits) {
        for (char digit : digits.toCharArray()) {
            dialog.findViewById(DIGITS[digit - '0']).performClick();
        }
    }

    private static final int[] DIGITS = {R.id.num_0, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4,
            R.id.num_5, R.id.num_6, R.id.num_7, R.id.num_8, R.id.num_9};

    /** Taps the shown label with this text (or the clickable row holding it), as a finger would. */
    protected static void tap(View screen, String text) {
        View[] label = new View[1];
        try {
            until(() -> (label[0] = find(screen, text)) != null);
        } catch (AssertionError notThere) {
            throw new AssertionError("no \"" + text + "\" on the screen");
        }
        View target = label[0];
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
            target = (View) target.getParent();
        }
        target.performClick();
    }

    protected static void tap(Activity screen, int text) {
        tap(screen.getWindow().getDecorView(), screen.getString(text));
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    /** Opens the screen the app started last, once it is started. */
    protected <T extends Activity> T opened(Class<T> expected) {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        lastStarted = intent;
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but the app opened " + intent);
        }
        return show(expected, intent);
    }

    /** Hands what the screen opened last for a result set on closing back to the screen that asked. */
    protected void returnResult(Activity asked, Activity answered) {
        shadowOf(asked).receiveResult(lastStarted, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
    }

    private Intent lastStarted;

    /** Opens a screen with this intent; the bench closes it after the test, as leaving the app would. */
    protected <T extends Activity> T show(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen.setup().get();
    }

    /** Lets simulated time (the lock, the app's timers) and real time (the backend's answers) pass until the condition holds. */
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
}
