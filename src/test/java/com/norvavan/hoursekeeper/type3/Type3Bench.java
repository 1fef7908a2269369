package com.norvavan.hoursekeeper.type3;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.modular.ModelEntry;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.api.BleApi;
import com.norvavan.ble.bean.BleCommonBean;
import com.norvavan.ble.bean.BleDeviceRegisterBean;
import com.norvavan.ble.bean.BleFingerBean;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.CardRequest;
import com.norvavan.hoursekeeper.library.protocol.model.FingerprintRequest;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type3.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type3.main.lock.SettingActivity;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.norvavan.lock.DoorLock;
import com.norvavan.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * A phone with Bluetooth on, signed in to the backend stand-in, and a type-3 lock (S603_NB, NB-IoT
 * with BLE) in reach, its NB module linked to the backend as the IoT platform links it. The BLE
 * library is initialized as the add-lock screens do it, since nothing else in the app does (see
 * the report of issue 12).
 */
public abstract class Type3Bench {
    protected static final String PHONE = "13700137003";
    protected static final String PASSWORD = "secret3";
    protected static final String MODEL = "S603_NB";
    protected static final String ADDRESS = "C4:7F:51:00:03:3A";
    protected static final String IMEI = "861234050030003";

    protected BackendServer server;
    protected DoorLock lock;
    protected MainActivity main;
    protected String deviceId;
    protected String channelCode;
    private Intent signedIn;

    @Before
    public void phoneBackendAndLock() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BleApi.initialize(RuntimeEnvironment.getApplication());
        server = Backend.start();
        AntsApplication.getInstance2().logout();
        Backend.register(server, PHONE, PASSWORD);
        lock = new DoorLock(ADDRESS, "NV-S603", "S603-V1.0.0", IMEI, "89860318740230003333");
        Backend.connectPlatform(server, lock);
        lock.powerOn();
    }

    @After
    public void leave() {
        BleApi.getClient().disconnectAll();
        BleApi.stopScan();
        lock.powerOff();
        Phone.wait(Duration.ofMillis(500));
        server.stop();
    }

    /** Logs in on the login screen; the intent of the main screen it starts. */
    protected Intent signIn(String phone, String password) {
        LoginActivity login = Phone.launch(LoginActivity.class);
        login.mDataBinding.phoneInput.setText(phone);
        login.mDataBinding.passwordInput.setText(password);
        login.mDataBinding.loginText.performClick();
        Phone.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        signedIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return signedIn;
    }

    /** Logs the owner in (unless signed in already) and opens the main screen. */
    protected MainActivity logIn() {
        if (signedIn == null) {
            signIn(PHONE, PASSWORD);
        }
        main = Robolectric.buildActivity(MainActivity.class, signedIn).setup().get();
        return main;
    }

    /**
     * The lock as its owner has it after adding it: registered with the phone over BLE (channel
     * code) and on the server as the account's type-3 lock.
     */
    protected String ownLock() {
        Reply<BleDeviceRegisterBean> registered = new Reply<>();
        RequestRegistry.getRequest(somewhere(), ADDRESS, "").readVersion(registered);
        channelCode = registered.get().getChannelCode();
        deviceId = server.giveLock(PHONE, MODEL, 3, ADDRESS, channelCode);
        return deviceId;
    }

    /**
     * Opens the add screen as the scanned QR code does (the model's add route, each query parameter
     * an extra; navigated from the main screen), confirms the name and sets the password on the pad.
     */
    protected Activity scanned(String type, String model, String imei) {
        ModelEntry entry = null;
        for (ModelEntry each : ModuleLoader.loadAllModels(RuntimeEnvironment.getApplication())) {
            entry = model.equals(each.getName()) ? each : entry;
        }
        ARouter.getInstance().build(ModuleLoader.resolveAddLockInterface(entry))
                .withString("type", type).withString("model", model).withString("mac", ADDRESS)
                .withString("imei", imei).withString("product", "Smart lock").withString("brand", "Norvavan")
                .navigation(main);
        Activity add = next(Activity.class);
        add.findViewById(R.id.confirm_btn).performClick();
        typeOnPad("739146");
        return add;
    }

    /** The lock added as its owner adds it (logged in, QR code with the NB module's IMEI, add screen); its deviceId. */
    protected String addLock(String type, String model) {
        if (main == null) {
            logIn();
        }
        scanned(type, model, IMEI);
        next(Activity.class);
        deviceId = DeviceStorage.getSettingDevice().getDeviceId();
        channelCode = DeviceStorage.getSettingDevice().getChannelCode();
        main = null; // the owner comes back later: home() opens the main screen anew
        return deviceId;
    }

    /** Logs in; the lock's home page on the main screen, swiped to as the user does. */
    protected MainHomeFragment home() {
        if (main == null) {
            logIn();
        }
        Phone.waitFor(() -> homePage() != null);
        MainHomeFragment home = homePage();
        ViewPager pages = main.findViewById(R.id.view_pager);
        pages.setCurrentItem(0);
        Phone.waitFor(() -> home.isAdded() && home.getView() != null);
        return home;
    }

    private MainHomeFragment homePage() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHomeFragment) {
                return (MainHomeFragment) f;
            }
        }
        return null;
    }

    /**
     * Lets time pass until the condition holds: simulated time on the main thread (BLE exchanges,
     * the app's delays) and a little real time (answers from the backend arrive on other threads).
     * Fails after a minute of simulated time (at least thirty seconds of real time on a busy host).
     */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            Phone.wait(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the app did not get there in time");
        }
    }

    /** The lock settings, opened from the lock's home page. */
    protected SettingActivity settings() {
        home().mDataBinding.llSetting.performClick();
        return next(SettingActivity.class);
    }

    /** The user's detail screen, opened from the user's picture on the lock's home page. */
    protected UserAdminDetailActivity detailOf(String name) {
        home();
        await(() -> shows(main, name));
        tap(main, name);
        UserAdminDetailActivity detail = next(UserAdminDetailActivity.class);
        await(() -> name.equals(detail.mDataBinding.userName.getText().toString()));
        return detail;
    }

    /** Whether the screen shows this text. */
    protected static boolean shows(Activity activity, String text) {
        return Phone.texts(activity).contains(text);
    }

    /** Taps the row (or button) that shows this text, as the user does. */
    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the row (or button) under root that shows this text. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + root);
        }
        tap(view);
    }

    /** Taps the view, or the nearest view around it that takes taps. */
    protected static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    protected static void tap(Activity activity, int text) {
        tap(activity, activity.getString(text));
    }

    private static View find(View view, String text) {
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

    /** What a request of the app's protocol layer answered, once it did. */
    public static final class Answer<T> extends ResultCallback<T> {
        public T data;
        public String failure;
        public boolean done;

        @Override
        public void onSuccess(T result, int code, String message) {
            data = result;
            done = true;
        }

        @Override
        public void onFailure(int code, String message) {
            failure = code + " " + message;
            done = true;
        }

        public T get() {
            await(() -> done);
            if (failure != null) {
                throw new AssertionError(failure);
            }
            return data;
        }
    }

    /** What a lock command of the BLE library answered last, once the exchange ended. */
    public static final class Reply<T extends ParsedPacket> extends OperationCallback<T> {
        public T last;
        public Integer failure;

        @Override
        public void onSuccess(T result) {
            last = result;
        }

        @Override
        public void onFailed(int code, String message) {
            failure = code;
        }

        @Override
        public void bluetoothNoOpen() {
            failure = -555;
        }

        public T get() {
            await(() -> failure != null || (last != null && last.isValid()));
            if (failure != null) {
                throw new AssertionError("the lock answered " + failure);
            }
            return last;
        }
    }

    /**
     * A user of the lock as the owner adds one (the user-add screen's requests): on the server,
     * and with a phone also on the lock. Signs the owner in if needed; returns the user.
     */
    protected LockUser addUser(String phone, String name, int role) {
        if (signedIn == null) {
            signIn(PHONE, PASSWORD);
        }
        LockUserRequest request = new LockUserRequest();
        request.setDeviceId(deviceId);
        request.setPhone(phone);
        request.setRoleName(name);
        request.setRole(role);
        Answer<LockUser> added = new Answer<>();
        ProtocolApi.LockApi.getLockUser(request, added);
        LockUser user = added.get();
        if (phone != null) {
            Reply<ParsedPacket> onLock = new Reply<>();
            RequestRegistry.getRequest(somewhere(), ADDRESS, channelCode).readLockInfo(user.getUserinfo().getUid(), onLock);
            onLock.get();
        }
        return user;
    }

    private Activity somewhere() {
        return main != null ? main : Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A fingerprint of this user, enrolled on the lock and added on the server as the fingerprint screen does. */
    protected Fingerprint enrolFinger(String userId, String finger, String name) {
        if (signedIn == null) {
            signIn(PHONE, PASSWORD);
        }
        LockDevice device = RequestRegistry.getRequest(somewhere(), ADDRESS, channelCode);
        lock.holdFinger(finger);
        Reply<BleFingerBean> read = new Reply<>();
        device.addFingerprint(read);
        String pageId = read.get().getPageIdStr();
        FingerprintRequest request = new FingerprintRequest();
        request.addFingerprint(pageId, userId, deviceId, name);
        Answer<Fingerprint> added = new Answer<>();
        ProtocolApi.LockApi.FingerprintApi.getFingerprint(request, added);
        Fingerprint fingerprint = added.get();
        Reply<ParsedPacket> kept = new Reply<>();
        device.setLockState(true, kept);
        kept.get();
        return fingerprint;
    }

    /** A card of this user, read by the lock and added on the server as the card screen does. */
    protected CardBean enrolCard(String userId, String uid, String name) {
        if (signedIn == null) {
            signIn(PHONE, PASSWORD);
        }
        LockDevice device = RequestRegistry.getRequest(somewhere(), ADDRESS, channelCode);
        lock.holdCard(uid);
        Reply<BleCommonBean> read = new Reply<>();
        device.queryBattery(read);
        CardRequest request = new CardRequest();
        request.setCardParams(read.get().getStatus(), userId, deviceId, name);
        Answer<CardBean> added = new Answer<>();
        ProtocolApi.LockApi.CardApi.getCard(request, added);
        CardBean card = added.get();
        Reply<ParsedPacket> kept = new Reply<>();
        device.setLockState(true, kept);
        kept.get();
        return card;
    }

    /** The user of the lock with this name on the server, or null. */
    protected LockUser user(String name) {
        Answer<List<LockUser>> users = new Answer<>();
        ProtocolApi.LockApi.listLockUsers(deviceId, users);
        for (LockUser user : users.get()) {
            if (name.equals(user.getRoleName())) {
                return user;
            }
        }
        return null;
    }

    /** Taps a cell of the grid once it shows count cells (the last one adds). */
    protected static void tapCell(GridView grid, int count, int position) {
        await(() -> grid.getAdapter().getCount() == count);
        grid.performItemClick(null, position, position);
    }

    /** Names what was just enrolled in the input dialog that asks for it. */
    protected static void name(String name) {
        await(() -> showing(R.id.dialog_input) != null);
        ((EditText) showing(R.id.dialog_input).findViewById(R.id.dialog_input)).setText(name);
        confirm();
    }

    /** The showing dialog opened last that holds a view with this id, or null. */
    protected static Dialog showing(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The message of the showing message dialog opened last, or null. */
    protected static String message() {
        Dialog dialog = showing(R.id.dialog_msg);
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString();
    }

    /** Taps the confirm button of the showing dialog opened last that has one. */
    protected static void confirm() {
        await(() -> showing(R.id.btn_confirm) != null);
        showing(R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
    }

    /** Types digits on the password pad that shows. */
    protected static void typeOnPad(String digits) {
        await(() -> showing(R.id.num_0) != null);
        Dialog pad = showing(R.id.num_0);
        int[] keys = {R.id.num_0, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5, R.id.num_6, R.id.num_7, R.id.num_8, R.id.num_9};
        for (char c : digits.toCharArray()) {
            pad.findViewById(keys[c - '0']).performClick();
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /** Opens the screen the app started last (waiting for it), else fails. */
    protected static <T extends Activity> T next(Class<T> type) {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity next = Phone.next();
        if (!type.isInstance(next)) {
            throw new AssertionError("started " + (next == null ? "nothing" : next.getClass().getName()));
        }
        return type.cast(next);
    }
}
