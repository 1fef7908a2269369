/*
 * Tests the personal-data screens against a backend that holds the account. Each test makes a
 * change through the UI and then calls logIn again, so the value is checked in the user info that
 * a fresh login returns. That shows the server kept the value, not only the screen. signIn
 * registers and logs in, stopBackend stops the server, and toast and text read the shown message
 * and expected strings.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.business.mine.personal.msgchangemethod.DataModificationChangeActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.UserMessageDialog;
import com.norvavan.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal data: nickname, address, avatar and WeChat binding, kept by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataTest {

    /**
     * Registered anew in each test; a new account's nickname equals this phone number, as the
     * nickname tests show.
     */
    private static final String PHONE = "13700137000";
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = Backend.start();
        AntsApplication.getInstance2().logout();
        Backend.register(server, PHONE, "secret1");
        logIn();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Logs in through the login screen, as the user did before opening the mine tab. */
    private static void logIn() {
        // Clears earlier starts, so the assertion below reads the start made by this login.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LoginActivity login = Phone.launch(LoginActivity.class);
        login.mDataBinding.phoneInput.setText(PHONE);
        login.mDataBinding.passwordInput.setText("secret1");
        login.mDataBinding.loginText.performClick();
        Phone.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void theNicknameIsChangedOnItsScreenShownAndKept() {
        // The controller is kept so the same activity can be paused and resumed after the nickname
        // is edited.
        ActivityController<PersonalDataActivity> controller = Robolectric.buildActivity(PersonalDataActivity.class).setup();
        PersonalDataActivity personal = controller.get();
        Phone.tap(personal.mDataBinding.userNameText);
        DataModificationChangeActivity change = (DataModificationChangeActivity) Phone.next();
        // The change screen is prefilled with the current nickname, which is the phone number for
        // a new account.
        assertEquals(PHONE, change.mDataBinding.changePerson.getText().toString());
        change.mDataBinding.changePerson.setText("Alice");
        change.mDataBinding.saveButton.performClick();
        Phone.waitFor(change::isFinishing);

        // Resuming makes the screen show the updated nickname.
        controller.pause().resume();
        assertEquals("Alice", personal.mDataBinding.userNameText.getText().toString());
        logIn();
        assertEquals("Alice", AntsApplication.getUserInfo().getNickName());
    }

    @Test
    public void anEmptyNicknameIsRefusedBeforeSending() {
        // Builds the change screen directly with key_type set to 1, without going through personal
        // data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataModificationChangeActivity.class).putExtra("key_type", 1);
        DataModificationChangeActivity change = Robolectric.buildActivity(DataModificationChangeActivity.class, intent).setup().get();
        change.mDataBinding.changePerson.setText("");
        change.mDataBinding.saveButton.performClick();
        // An empty nickname is refused with this toast before anything is sent, and the screen
        // stays open.
        assertEquals(text(R.string.information), toast());
        assertFalse(change.isFinishing());
        logIn();
        // The server still holds the original nickname.
        assertEquals(PHONE, AntsApplication.getUserInfo().getNickName());
    }

    @Test
    public void theAddressIsPickedLevelByLevelShownAndKept() {
        PersonalDataActivity personal = Phone.launch(PersonalDataActivity.class);
        // An unset address shows the not-set label.
        assertEquals(text(R.string.person_un_setting), personal.mDataBinding.addressText.getText().toString());
        Phone.tap(personal.mDataBinding.addressText);
        // Province, then city, then district: each pick opens the next list.
        StringBuilder picked = new StringBuilder();
        // Three lists open in turn; each pick takes item 0, appends its label and opens the next
        // list, and the short wait lets that next list appear.
        for (int level = 0; level < 3; level++) {
            AlertDialog list = Phone.dialog(AlertDialog.class);
            picked.append(list.getListView().getAdapter().getItem(0));
            list.getListView().performItemClick(null, 0, 0);
            Phone.wait(java.time.Duration.ofMillis(10));
        }
        Phone.waitFor(() -> toast() != null);
        assertEquals(text(R.string.common_save_success), toast());
        String address = personal.mDataBinding.addressText.getText().toString();
        // The expected address is the three first-item labels joined together, with that literal
        // text removed wherever it occurs.
        assertEquals(picked.toString().replace("市辖区", ""), address);

        logIn();
        assertEquals(address, AntsApplication.getUserInfo().getUserAddress());
        // The server also keeps a six-digit code for the chosen area.
        assertTrue(AntsApplication.getUserInfo().getUserAddressCode().matches("\\d{6}"));
    }

    @Test
    public void anAvatarPickedFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
        ActivityController<PersonalDataActivity> controller = Robolectric.buildActivity(PersonalDataActivity.class).setup();
        PersonalDataActivity personal = controller.get();
        Phone.tap(personal.mDataBinding.headImage);
        UserMessageDialog source = Phone.dialog(UserMessageDialog.class);
        // Child 2 of the dialog's container is the gallery choice, as the text check below
        // confirms.
        TextView gallery = (TextView) ((android.view.ViewGroup) source.findViewById(R.id.dialog_user_message)).getChildAt(2);
        assertEquals(text(R.string.common_gallery), gallery.getText().toString());
        gallery.performClick();
        // The pick request waits in the activity's queue of starts for a result.
        Intent pick = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The gallery answers with a 300x200 photo.
        File photo = new File(personal.getCacheDir(), "gallery.png");
        // A blank 300x200 PNG in the cache dir serves as the photo the gallery returns.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Delivers the photo as the gallery's answer to the pick request.
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Phone.waitFor(() -> toast() != null);
        assertEquals(text(R.string.common_oper_success), toast());

        String icon = AntsApplication.getUserInfo().getUserIcon();
        // The icon URL points at the upload path on the local backend's port.
        assertTrue(icon, icon.startsWith("http://127.0.0.1:" + server.port() + "/file/upload/"));
        try (InputStream in = new URL(icon).openStream()) {
            BufferedImage uploaded = ImageIO.read(in);
            // Equal sides show that the 300x200 photo was cropped to a square before upload.
            assertEquals("cropped square", uploaded.getWidth(), uploaded.getHeight());
        }
        logIn();
        assertEquals(icon, AntsApplication.getUserInfo().getUserIcon());
    }

    @Test
    public void aBoundWeChatIsUnboundWhileBindingNeedsTheWeChatApp() {
        // Bound on the server before login, so the login's user info carries the binding.
        server.bindWeChat(PHONE, "wx-openid-1");
        logIn();
        PersonalDataActivity personal = Phone.launch(PersonalDataActivity.class);
        assertEquals(text(R.string.person_wechat_bind), personal.mDataBinding.wechatBindText.getText().toString());
        Phone.tap(personal.mDataBinding.wechatBindText);
        UserMessageDialog choices = Phone.dialog(UserMessageDialog.class);
        ((android.view.ViewGroup) choices.findViewById(R.id.dialog_user_message)).getChildAt(2).performClick();
        Phone.dialog(MessageDialog.class).findViewById(R.id.btn_confirm).performClick();
        Phone.waitFor(() -> text(R.string.person_wechat_unbind_req).equals(toast()));
        // After unbinding, the label switches to the unbound text.
        assertEquals(text(R.string.person_wechat_unbind), personal.mDataBinding.wechatBindText.getText().toString());

        // Binding again asks the WeChat app, which this phone does not have.
        Phone.tap(personal.mDataBinding.wechatBindText);
        ((android.view.ViewGroup) Phone.dialog(UserMessageDialog.class).findViewById(R.id.dialog_user_message)).getChildAt(0).performClick();
        Phone.waitFor(() -> text(R.string.login_wechat_no_install).equals(toast()));

        logIn();
        // No openId remains after the account logs in again.
        assertNull(AntsApplication.getUserInfo().getOpenId());
    }

    @Test
    public void bindingTheWeChatUserOfThePhoneShowsTheAccountBoundAndTheBackendKeepsIt() {
        // Sets the user that the sharing library hands back, so binding can succeed without the
        // app.
        com.umeng.socialize.UMShareAPI.setWeChatUser("wx-openid-3", "wx-token-3");
        PersonalDataActivity personal = Phone.launch(PersonalDataActivity.class);
        assertEquals(text(R.string.person_wechat_unbind), personal.mDataBinding.wechatBindText.getText().toString());
        Phone.tap(personal.mDataBinding.wechatBindText);
        ((android.view.ViewGroup) Phone.dialog(UserMessageDialog.class).findViewById(R.id.dialog_user_message)).getChildAt(0).performClick();
        Phone.waitFor(() -> text(R.string.person_wechat_success).equals(toast()));
        assertEquals(text(R.string.person_wechat_bind), personal.mDataBinding.wechatBindText.getText().toString());

        logIn();
        // The bound openId is kept on the server and returned by a fresh login.
        assertEquals("wx-openid-3", AntsApplication.getUserInfo().getOpenId());
    }
}
