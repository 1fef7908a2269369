/*
 * Runs the gesture-password flows end to end under Robolectric, against a backend started fresh
 * for each test. signIn registers an account, logs in through the login screen and records the
 * first-landing guide as already shown for this app version. startApp then stands for a new launch
 * and returns the screen that main opens over itself, which each test casts to the set or the
 * check screen. draw turns a digit string into touch events on the pad, and toast and text read
 * the message shown and the expected string resource. Later steps in a test depend on the gesture
 * state that its earlier steps stored.
 */
package com.norvavan.hoursekeeper.business.mine.gestrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norvavan.base.framework.util.DeviceUtils;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.business.mine.personal.PersonalDataActivity;
import com.norvavan.hoursekeeper.business.splash.SplashActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.view.UnlockView;
import com.norvavan.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gesture password: chosen at the first start after login, asked on later starts, changed from personal data. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    private static final String PHONE = "13600136000";
    /**
     * Started in signIn and stopped in stopBackend, so no accounts or gestures carry over from one
     * test to the next.
     */
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = Backend.start();
        // Clears any login left in the application singleton by a previous test before the account
        // is registered.
        AntsApplication.getInstance2().logout();
        Backend.register(server, PHONE, "secret1");
        LoginActivity login = Phone.launch(LoginActivity.class);
        login.mDataBinding.phoneInput.setText(PHONE);
        login.mDataBinding.passwordInput.setText("secret1");
        login.mDataBinding.loginText.performClick();
        // getNextStartedActivity also removes main's start from the queue, so the next started()
        // call sees only starts made later.
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // The guide was shown on an earlier start.
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "key_first_landing_record" + DeviceUtils.getAppVersion(RuntimeEnvironment.getApplication()), false);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Waits until some activity start is queued on the application and then pops the oldest one,
     * so each call consumes exactly one start.
     */
    private static Intent started() {
        Phone.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Activity open(Intent intent) {
        try {
            // setup() runs create, start, postCreate, resume and visible, turning a recorded start
            // into a live activity whose fields the tests can read.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class becomes an AssertionError, so the test fails without this helper
            // declaring a checked exception.
            throw new AssertionError(e);
        }
    }

    /** A new start of the app with the stored login: splash, then main, then what main opens over itself. */
    private static Activity startApp() {
        AntsApplication.getInstance2().login(null); // a new process keeps only the stored token
        Phone.launch(SplashActivity.class);
        Intent main = started();
        // Splash must forward to main; the queue is then cleared so that the only start seen
        // afterwards is one made by main itself.
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        open(main);
        Intent over = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null means main opened nothing over itself, which is what a start looks like after the
        // gesture was skipped.
        return over == null ? null : open(over);
    }

    /** A finger draws the pattern (dots 1-9 row by row) on the pad. */
    private static void draw(UnlockView pad, String pattern) {
        // All events share one down time t, and each later event is 20 ms after the previous one,
        // so the pad receives a single continuous gesture.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < pattern.length(); i++) {
            int dot = pattern.charAt(i) - '0';
            // Dot 5 gives (5-1)%3 = 1 and (5-1)/3 = 1, so x = width/3*1.5 and y = height/3*1.5:
            // the centre of the middle cell. Dot 9 gives column 2 and row 2, at 2.5/3 of each
            // side.
            float x = pad.getWidth() / 3f * ((dot - 1) % 3 + 0.5f);
            float y = pad.getHeight() / 3f * ((dot - 1) / 3 + 0.5f);
            // The first char gives DOWN and the last UP, with MOVE in between; for a one-char
            // pattern i == 0 is checked first, so only DOWN is sent.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == pattern.length() - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, y, 0));
        }
    }

    private static String toast() {
        // Null when no toast has been shown; the second lookup runs only after the null check has
        // passed.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    private static String text(int id) {
        // Resolves the resource through the application, so the assertions follow whatever strings
        // the build ships.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void aGestureDrawnTwiceAtStartIsAskedOnTheNextStart() {
        SetGestruePasswordActivity set = (SetGestruePasswordActivity) startApp();
        // The first start after login offers the set screen, and skipping is possible there.
        assertEquals(View.VISIBLE, set.mDataBinding.skipText.getVisibility());
        draw(set.mDataBinding.unlockView, "14789");
        // After the first drawing the prompt asks for the second drawing.
        assertEquals(text(R.string.gesture_draw_2), set.mDataBinding.introText.getText().toString());
        draw(set.mDataBinding.unlockView, "14789");
        assertEquals(text(R.string.gesture_set_success), toast());
        assertTrue(set.isFinishing());

        // Because a gesture is now stored, the next start opens the check screen.
        GesturePasswordActivity check = (GesturePasswordActivity) startApp();
        // A wrong pattern shows the error toast and leaves the check screen open.
        draw(check.mDataBinding.unlockView, "12369");
        assertEquals(text(R.string.gestrue_check_error), toast());
        assertFalse(check.isFinishing());
        draw(check.mDataBinding.unlockView, "14789");
        assertTrue(check.isFinishing());
    }

    @Test
    public void aDifferentConfirmationStartsOverAndSkipAsksNoMore() {
        SetGestruePasswordActivity set = (SetGestruePasswordActivity) startApp();
        draw(set.mDataBinding.unlockView, "14789");
        // "1235" differs from the first drawing "14789", so the screen resets to the first prompt.
        draw(set.mDataBinding.unlockView, "1235");
        assertEquals(text(R.string.gesture_again_failure), toast());
        assertEquals(text(R.string.gesture_draw), set.mDataBinding.introText.getText().toString());
        assertFalse(set.isFinishing());

        set.mDataBinding.skipText.performClick();
        assertTrue(set.isFinishing());
        // After skipping, main opens nothing over itself on the next start.
        assertNull(startApp());
    }

    @Test
    public void forgotOnTheCheckLeadsToLoginAndEndsTheLogin() {
        SetGestruePasswordActivity set = (SetGestruePasswordActivity) startApp();
        draw(set.mDataBinding.unlockView, "2589");
        draw(set.mDataBinding.unlockView, "2589");

        GesturePasswordActivity check = (GesturePasswordActivity) startApp();
        // The forgot link on the check screen logs the user out and starts login.
        check.mDataBinding.gestureText.performClick();
        Activity login = open(started());
        assertTrue(login instanceof LoginActivity);
        assertFalse(AntsApplication.isLoggedIn());
    }

    @Test
    public void anAccountWithNoneYetSetsOneFromPersonalData() {
        PersonalDataActivity personal = Phone.launch(PersonalDataActivity.class);
        // With no gesture stored yet, the switch opens the set screen straight away, without
        // asking for an old one.
        Phone.tap(personal.mDataBinding.gestureSwitch);
        SetGestruePasswordActivity set = (SetGestruePasswordActivity) open(started());
        draw(set.mDataBinding.unlockView, "2589");
        draw(set.mDataBinding.unlockView, "2589");
        // This success toast uses a different resource from the one shown when the gesture is set
        // at startup.
        assertEquals(text(R.string.gesture_success), toast());
        assertTrue(set.isFinishing());

        GesturePasswordActivity check = (GesturePasswordActivity) startApp();
        draw(check.mDataBinding.unlockView, "2589");
        assertTrue(check.isFinishing());
    }

    @Test
    public void changingItFromPersonalDataAsksForTheOldOneFirst() {
        SetGestruePasswordActivity set = (SetGestruePasswordActivity) startApp();
        draw(set.mDataBinding.unlockView, "14789");
        draw(set.mDataBinding.unlockView, "14789");

        PersonalDataActivity personal = Phone.launch(PersonalDataActivity.class);
        // The switch reflects the gesture that was just stored.
        assertTrue(personal.mDataBinding.gestureSwitch.isChecked());
        Phone.tap(personal.mDataBinding.gestureSwitch);
        SetGestruePasswordActivity change = (SetGestruePasswordActivity) open(started());
        // The change screen first checks the old pattern: "1235" is refused with the check error.
        draw(change.mDataBinding.unlockView, "1235");
        assertEquals(text(R.string.gestrue_check_error), toast());
        // The correct old pattern, and then the new "3578" drawn twice, complete the change.
        draw(change.mDataBinding.unlockView, "14789");
        draw(change.mDataBinding.unlockView, "3578");
        draw(change.mDataBinding.unlockView, "3578");
        assertTrue(change.isFinishing());

        GesturePasswordActivity check = (GesturePasswordActivity) startApp();
        draw(check.mDataBinding.unlockView, "14789");
        // The old pattern is no longer accepted after the change.
        assertFalse(check.isFinishing());
        draw(check.mDataBinding.unlockView, "3578");
        assertTrue(check.isFinishing());
    }
}
