package com.norvavan.hoursekeeper.type5;

import android.support.v4.app.Fragment;

import com.norvavan.ble.bean.BleDeviceRegisterBean;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.type3.Type3Bench;
import com.norvavan.hoursekeeper.type5.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type5.main.lock.SettingActivity;
import com.norvavan.hoursekeeper.type5.main.lock.password.LockPassChangeActivity;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.UserAdminDetailActivity;

import org.robolectric.Robolectric;

/**
 * The type-3 bench (phone, backend stand-in, stand-in lock in reach, sign-in, taps, dialogs) with
 * the lock on the server as a type-5 one (S607_MO, BLE with an NB module) and its type-5 pages.
 */
public abstract class Type5Bench extends Type3Bench {
    protected static final String MODEL = "S607_MO";

    /** The lock as its owner has it after adding it: registered over BLE and the account's type-5 lock. */
    protected String ownLock5() {
        Reply<BleDeviceRegisterBean> registered = new Reply<>();
        RequestRegistry.getRequest(Robolectric.buildActivity(android.app.Activity.class).setup().get(), ADDRESS, "").readVersion(registered);
        channelCode = registered.get().getChannelCode();
        deviceId = server.giveLock(PHONE, MODEL, 5, ADDRESS, channelCode);
        return deviceId;
    }

    /** Logs in; the lock's type-5 home page on the main screen. */
    protected MainHomeFragment home5() {
        if (main == null) {
            logIn();
        }
        MainHomeFragment[] home = new MainHomeFragment[1];
        await(() -> (home[0] = (MainHomeFragment) page(MainHomeFragment.class)) != null);
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0);
        await(() -> home[0].isAdded() && home[0].getView() != null);
        return home[0];
    }

    /** The fragment of this class the main screen shows with its view, or null. */
    protected Fragment page(Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** The lock settings, opened from the lock's home page. */
    protected SettingActivity settings5() {
        home5().mDataBinding.llSetting.performClick();
        return next(SettingActivity.class);
    }

    /** The user's type-5 detail screen, opened from the user's picture on the lock's home page. */
    protected UserAdminDetailActivity detail5(String name) {
        home5();
        await(() -> shows(main, name));
        tap(main, name);
        UserAdminDetailActivity detail = next(UserAdminDetailActivity.class);
        await(() -> name.equals(detail.mDataBinding.userName.getText().toString()));
        return detail;
    }

    /** Enters the new password twice on the password screen and sends it. */
    protected static void change(LockPassChangeActivity screen, String password) {
        screen.mDataBinding.passwordText.performClick();
        typeOnPad(password);
        screen.mDataBinding.password2Text.performClick();
        typeOnPad(password);
        screen.mDataBinding.feedback.performClick();
    }
}
