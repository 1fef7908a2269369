package com.norvavan.hoursekeeper.business.mine.about;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.business.web.WebViewActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.dao.VersionApkInfo;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About, opened from the mine tab: the version check against the backend, the update download and install, the website link. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private static final String PHONE = "13400134000";
    private static final byte[] APK = "PK\u0003\u0004 release 2.0.76".getBytes(StandardCharsets.ISO_8859_1);
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = Backend.start();
        AntsApplication.getInstance2().logout();
        Backend.register(server, PHONE, "secret1");
    }

    @After
    public void stopBackend() {
        server.stop();
        // The app keeps its downloads in the phone's /sdcard, here the host's.
        for (VersionApkInfo info : AntsApplication.getInstance2().getDaoSession().getVersionApkInfoDao().loadAll()) {
            new File(info.getPath()).delete();
            new File(info.getPath().replaceFirst("apk$", "temp")).delete();
        }
    }

    private static Intent started() {
        Phone.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Logs in through the login screen; answers the main screen's start. */
    private static Intent logIn() {
        LoginActivity login = Phone.launch(LoginActivity.class);
        login.mDataBinding.phoneInput.setText(PHONE);
        login.mDataBinding.passwordInput.setText("secret1");
        login.mDataBinding.loginText.performClick();
        return started();
    }

    /** Logs in, opens the mine tab and there the about row. */
    private static AboutActivity openAbout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
        main.mDataBinding.radioButtonMine.performClick();
        Phone.wait(java.time.Duration.ofMillis(10));
        Phone.tap(main, main.getString(R.string.mine_about));
        return (AboutActivity) Phone.next();
    }

    @Test
    public void theVersionCheckFindsThisVersionIsTheLatest() {
        AboutActivity about = openAbout();
        assertEquals(about.getString(R.string.about_version_current, "2.0.75_beta"), about.mDataBinding.versionText.getText().toString());
        Phone.tap(about.mDataBinding.versionText);
        Phone.waitFor(() -> toast() != null);
        assertEquals(text(R.string.about_version_latest), toast());
    }

    @Test
    public void aNewerVersionIsDownloadedKeptAndOfferedForInstall() throws Exception {
        server.publishAppVersion(2076, "2.0.76", "Faster unlocking", APK);
        logIn();
        AboutActivity about = Phone.launch(AboutActivity.class);
        Phone.tap(about.mDataBinding.versionText);
        Phone.waitFor(() -> Phone.dialog(MessageDialog.class) != null);
        MessageDialog offer = Phone.dialog(MessageDialog.class);
        assertEquals("2.0.76", offer.getRemarks());
        assertTrue(offer.getMessage(), offer.getMessage().endsWith("Faster unlocking"));
        offer.findViewById(R.id.btn_confirm).performClick();

        Phone.waitFor(() -> Phone.dialog(MessageDialog.class) != null
                && text(R.string.about_has_download_install_confirm).equals(Phone.dialog(MessageDialog.class).getMessage()));
        List<VersionApkInfo> kept = AntsApplication.getInstance2().getDaoSession().getVersionApkInfoDao().loadAll();
        assertEquals(1, kept.size());
        assertEquals(2076, (int) kept.get(0).getVersionCode());
        assertArrayEquals(APK, Files.readAllBytes(new File(kept.get(0).getPath()).toPath()));
        Phone.dialog(MessageDialog.class).findViewById(R.id.btn_confirm).performClick();
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // A second check finds the kept download and offers to install it at once.
        Phone.tap(about.mDataBinding.versionText);
        Phone.waitFor(() -> Phone.dialog(MessageDialog.class) != null);
        assertEquals(text(R.string.about_has_download_install_confirm), Phone.dialog(MessageDialog.class).getMessage());
        assertEquals(1, AntsApplication.getInstance2().getDaoSession().getVersionApkInfoDao().loadAll().size());
    }

    @Test
    public void theWebsiteOpensInTheWebPageScreenTheWeiboInTheBrowserTheWeChatIdIsCopied() {
        AboutActivity about = openAbout();
        Phone.tap(about.mDataBinding.websiteText);
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("http://" + about.getString(R.string.about_website_url), shadowOf(page.mDataBinding.webView).getLastLoadedUrl());

        Phone.tap(about, about.getString(R.string.about_weibo_label));
        Intent weibo = started();
        assertEquals(Intent.ACTION_VIEW, weibo.getAction());
        assertTrue(weibo.getDataString(), weibo.getDataString().startsWith("https://m.weibo.cn/"));

        Phone.tap(about.mDataBinding.wechatText);
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(about.mDataBinding.wechatText.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(text(R.string.about_wechat_copy_tip), Phone.dialog(MessageDialog.class).getMessage());
    }
}
