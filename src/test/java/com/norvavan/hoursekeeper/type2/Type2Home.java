package com.norvavan.hoursekeeper.type2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.business.main.MainHomeFragment2;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.type2.main.coap.MainHomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The way the type-2 tests reach a lock's screens: log in, open the main screen, show the lock's home page. */
final class Type2Home {

    static final String PHONE = "13700137000";
    static final String PASSWORD = "secret1";

    private Type2Home() {
    }

    /** Logs the account in through the login screen and opens the main screen it starts. */
    static MainActivity openMain() {
        return openMain(PHONE);
    }

    static MainActivity openMain(String phone) {
        LoginActivity login = Phone.launch(LoginActivity.class);
        login.mDataBinding.phoneInput.setText(phone);
        login.mDataBinding.passwordInput.setText(PASSWORD);
        login.mDataBinding.loginText.performClick();
        return open(MainActivity.class);
    }

    /** The home page of the account's first lock, as the user swipes to it. */
    static MainHomeFragment home(MainActivity main) {
        MainHomeFragment2 pager = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainHomeFragment2) {
                pager = (MainHomeFragment2) fragment;
            }
        }
        MainHomeFragment2 home = pager;
        Phone.waitFor(() -> home.mDataBinding.viewPager.getAdapter().getCount() > 1);
        home.mDataBinding.viewPager.setCurrentItem(0);
        Fragment page = ((FragmentStatePagerAdapter) home.mDataBinding.viewPager.getAdapter()).getItem(0);
        Phone.waitFor(() -> page.getView() != null);
        return (MainHomeFragment) page;
    }

    /** Opens the screen the app starts next (waiting for a network answer to start it). */
    static <T extends Activity> T open(Class<T> screen) {
        Phone.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The message dialog the app shows next (one with a confirm button, not a loading dialog). */
    static Dialog dialog() {
        Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.norvavan.hoursekeeper.R.id.btn_confirm) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The texts a dialog shows. */
    static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Waits until the app has shown this toast (the latest may already be another one). */
    static void waitForToast(String text) {
        Phone.waitFor(() -> ShadowToast.showedToast(text));
    }

}
