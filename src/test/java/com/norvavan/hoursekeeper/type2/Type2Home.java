package com.norvavan.hoursekeeper.type2;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.business.main.MainHomeFragment2;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.type2.main.coap.MainHomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
        LoginActivity login = Phone.launch(LoginActivity.class);
        login.mDataBinding.phoneInput.setText(PHONE);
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

    static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }
}
