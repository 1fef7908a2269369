/*
 * Tests WebViewActivity against a local backend. Before each test an account is registered and
 * signed in through the real login screen, so the main screen's rows can reach the page. started()
 * polls until the app has started an activity, then takes its intent. open() builds the page from
 * the address passed as EXTRA_URL. For each link, the page's WebViewClient either loads it in
 * place (returns false) or hands it to another app (returns true).
 */
package com.norvavan.hoursekeeper.business.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen: it loads the address it is given; web links stay in it, other links go to the phone's apps. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    /**
     * Registered anew on each test's backend.
     */
    private static final String PHONE = "13300133000";
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        // Comes first: it resets library statics and points the app's server setting at this
        // server before any request is made.
        server = Backend.start();
        // Logs out before registering, since the signed-in user outlives earlier tests.
        AntsApplication.getInstance2().logout();
        Backend.register(server, PHONE, "secret1");
        LoginActivity login = Phone.launch(LoginActivity.class);
        login.mDataBinding.phoneInput.setText(PHONE);
        login.mDataBinding.passwordInput.setText("secret1");
        login.mDataBinding.loginText.performClick();
        // The login answer arrives on a background thread, so started() waits for the intent
        // rather than reading it at once.
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static Intent started() {
        // waitFor advances the main looper and real time for up to 30 s; peek leaves the intent in
        // place, and the get below removes it.
        Phone.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static WebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra(WebViewActivity.EXTRA_URL, url);
        // setup() runs create, start and resume, so the page has asked to load the address by the
        // time it returns.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void theServiceGuaranteeRowOfTheMineTabOpensItsPage() {
        MainActivity main = Phone.launch(MainActivity.class);
        main.mDataBinding.radioButtonMine.performClick();
        // Lets the tab switch posted on the looper run, so the row is on screen before it is
        // tapped.
        Phone.wait(java.time.Duration.ofMillis(10));
        // Finds the visible text, then climbs to the nearest clickable parent.
        Phone.tap(main, main.getString(R.string.mine_service_guarantee));
        Intent intent = started();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the very intent that was started, so the page gets the address the row put in
        // it.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra(WebViewActivity.EXTRA_URL), shadowOf(page.mDataBinding.webView).getLastLoadedUrl());
    }

    @Test
    public void webLinksStayInThePageOtherLinksGoToThePhonesApps() {
        String page = "http://127.0.0.1:" + server.port() + "/file/static/novice_guide.html";
        WebView view = open(page).mDataBinding.webView;
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        // Drops earlier starts, so any intent seen below comes from the link checks.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        String next = "https://127.0.0.1:" + server.port() + "/file/static/service_guarantee.html";
        // false means the client loads the https link in the view itself, which the shadow then
        // records as the last loaded address.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, next));
        assertEquals(next, shadowOf(view).getLastLoadedUrl());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // true means the client handled the tel: link itself, by starting an ACTION_VIEW intent
        // for that Uri.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4001234567"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(Uri.parse("tel:4001234567"), dial.getData());
        // The view stays on the earlier page.
        assertEquals(next, shadowOf(view).getLastLoadedUrl());
    }
}
