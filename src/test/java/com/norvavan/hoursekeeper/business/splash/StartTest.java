/*
 * Tests the app's start sequence under Robolectric: each test launches SplashActivity, lets the
 * main looper's clock run, then opens whichever screen the splash started through Phone.next.
 * Phone.next returns null when nothing was started, so the tests can check both that the splash
 * holds and where it leads. The guide appears only once per test's app state, so the last test
 * launches twice within itself.
 */
package com.norvavan.hoursekeeper.business.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start: splash, the guide on the first run only, then the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs before each test so every start begins signed out.
     */
    @Before
    public void freshInstall() {
        // The signed-in user is the app's own static state, kept from a test run before.
        AntsApplication.getInstance2().logout();
    }

    @Test
    public void firstStartShowsTheGuideWhoseLastPageLeadsToLogin() {
        Phone.launch(SplashActivity.class);
        // Phone.next lets only 10 ms of looper time pass, too little for the splash to start
        // anything.
        assertNull("the splash stays up for its minimum time", Phone.next());
        // One second of looper time is enough for the splash to start its next screen.
        Phone.wait(Duration.ofSeconds(1));
        Activity guide = Phone.next();
        assertTrue(guide instanceof GuideActivity);

        GuideActivity activity = (GuideActivity) guide;
        // Pages are indexed 0 to 2, so item 2 below is the last page.
        assertEquals(3, activity.pages.size());
        activity.mDataBinding.guideViewpager.setCurrentItem(2);
        // On the last page the skip view reads the enter text.
        assertEquals(activity.getString(R.string.app_guide_go_enter), ((TextView) activity.findViewById(R.id.guide_skip)).getText().toString());
        // A left swipe over most of the screen on the last page enters the app.
        long now = SystemClock.uptimeMillis();
        // Down at x 400 and up at x 10, 50 ms later, with no moves between, is a 390-pixel left
        // fling.
        activity.mDataBinding.guideViewpager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 100, 0));
        activity.mDataBinding.guideViewpager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 100, 0));
        assertTrue(Phone.next() instanceof LoginActivity);
    }

    @Test
    public void guideSkipLeadsToLogin() {
        Phone.launch(SplashActivity.class);
        Phone.wait(Duration.ofSeconds(1));
        Activity guide = Phone.next();
        // The skip view is clicked on the first page, without paging through.
        guide.findViewById(R.id.guide_skip).performClick();
        assertTrue(Phone.next() instanceof LoginActivity);
    }

    @Test
    public void laterStartSkipsTheGuide() {
        Phone.launch(SplashActivity.class);
        Phone.wait(Duration.ofSeconds(1));
        // Opens the guide; this also takes its intent off the started list, so the next Phone.next
        // sees only the second launch.
        Phone.next();

        Phone.launch(SplashActivity.class);
        Phone.wait(Duration.ofSeconds(1));
        Activity next = Phone.next();
        assertTrue(next instanceof LoginActivity);
        // Phone.texts reads the visible texts, showing that the login screen really laid out its
        // button.
        assertTrue(Phone.texts(next).contains(next.getString(R.string.login_button)));
    }
}
