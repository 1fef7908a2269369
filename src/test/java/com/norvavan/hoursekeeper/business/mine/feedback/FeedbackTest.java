/*
 * Tests the help and feedback screens against a local backend, with a user who is logged in before
 * each test and logged out after it. Helpers find a tab's fragment, tap list rows through their
 * adapters, write PNG files into the app's files folder, and drive the feedback form. The form
 * flow is: tap the grid's last cell, answer the gallery picker's result with file paths, fill in
 * the text and email, then submit and wait for the form to close. The tests cover the common
 * problem list and its search, sending and listing feedback, reply details with a full-screen
 * picture viewer, the form's checks, a failed compression, and the four-picture limit.
 */
package com.norvavan.hoursekeeper.business.mine.feedback;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.norvavan.base.framework.global.GlobalApplication;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.CommonProblemFragment;
import com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.MineProblemFragment;
import com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.details.FeedbackResponseDetailsActivity;
import com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.details.ViewPagerActivity;
import com.norvavan.hoursekeeper.business.web.WebViewActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help and feedback: common problems, a new feedback with pictures, my feedback with its reply, the pictures full screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private static final String PHONE = "13600136000";
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = Backend.start();
        AntsApplication.getInstance2().logout();
        Backend.register(server, PHONE, "secret1");
        LoginActivity login = Phone.launch(LoginActivity.class);
        login.mDataBinding.phoneInput.setText(PHONE);
        login.mDataBinding.passwordInput.setText("secret1");
        login.mDataBinding.loginText.performClick();
        // Login is waited on through the app's login flag, and then the queued start and any toast
        // are cleared, so each test reads only its own.
        Phone.waitFor(AntsApplication::isLoggedIn);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowToast.reset();
    }

    @After
    public void signOut() {
        // Logging out here as well keeps the static login from carrying into the next test.
        AntsApplication.getInstance2().logout();
        server.stop();
    }

    private static <T extends Fragment> T tab(FeedbackActivity feedback, Class<T> type) {
        // The short wait lets the tab's fragment attach before the fragment manager is searched.
        Phone.wait(Duration.ofMillis(10));
        for (Fragment fragment : feedback.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void tap(AdapterView<?> list, int position) {
        // The row view is built by the adapter itself, and its position is passed as both position
        // and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /** A picture in the phone's storage. */
    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // Writes a black 64 by 48 PNG, so each name given becomes a real, readable picture file.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }

    /** The feedback form opened from the help screen's button. */
    private static FeedBackDetailActivity openForm() {
        FeedbackActivity feedback = Phone.launch(FeedbackActivity.class);
        feedback.mDataBinding.feedback.performClick();
        return (FeedBackDetailActivity) Phone.next();
    }

    /** Taps the form's add cell and picks these pictures in the gallery. */
    private static void pick(FeedBackDetailActivity form, String... paths) {
        GridView grid = form.mDataBinding.imageGrid;
        // The last grid cell is the add cell, whose picture view opens the gallery picker.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.gride_pic).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is started with a limit of 4, the same limit that the last test checks in the
        // grid.
        assertEquals(4, picker.getIntExtra("max_select_count", 0));
        ArrayList<String> result = new ArrayList<>(java.util.Arrays.asList(paths));
        // The paths come back under the select_result key, as if the user had picked them in the
        // gallery.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
    }

    /** Sends a feedback with these pictures from the form and waits until the form closes. */
    private static void send(String text, String... pictures) {
        FeedBackDetailActivity form = openForm();
        if (pictures.length > 0) {
            pick(form, pictures);
        }
        form.mDataBinding.describeEdit.setText(text);
        form.mDataBinding.emailEdit.setText("me@example.com");
        form.mDataBinding.submitButton.performClick();
        // Each poll sleeps 50 ms before reading isFinishing, which gives the upload time to move
        // on between checks.
        Phone.waitFor(() -> {
            Phone.wait(Duration.ofMillis(50));
            return form.isFinishing();
        });
    }

    @Test
    public void theCommonProblemsAreListedAndOpenAsWebPages() {
        FeedbackActivity feedback = Phone.launch(FeedbackActivity.class);
        CommonProblemFragment problems = tab(feedback, CommonProblemFragment.class);
        ListView list = (ListView) problems.getView().findViewById(R.id.feedback_common_problem_list);
        // The backend's common problem list holds five entries, and the list is full once the
        // adapter reports 5.
        Phone.waitFor(() -> list.getAdapter().getCount() == 5);
        tap(list, 0);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String link = web.getStringExtra(WebViewActivity.EXTRA_URL);
        // The page link depends on the app's language: zh expects 1.html, and any other language
        // expects 1_en.html.
        boolean zh = "zh".equals(GlobalApplication.getInstance().getLanguage());
        assertTrue(link, link.endsWith(zh ? "/file/static/faq/1.html" : "/file/static/faq/1_en.html"));
    }

    @Test
    public void typingInTheSearchBoxNarrowsTheList() {
        FeedbackActivity feedback = Phone.launch(FeedbackActivity.class);
        CommonProblemFragment problems = tab(feedback, CommonProblemFragment.class);
        ListView list = (ListView) problems.getView().findViewById(R.id.feedback_common_problem_list);
        Phone.waitFor(() -> list.getAdapter().getCount() == 5);
        ((android.widget.EditText) problems.getView().findViewById(R.id.search_view)).setText("card");
        // After a 700 ms pause, the text card must narrow the five problems to one.
        Phone.wait(Duration.ofMillis(700));
        Phone.waitFor(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void aFeedbackWithPicturesIsSentAndListedUnderMyFeedback() throws Exception {
        send("The app forgets my lock", picture("a.png"), picture("b.png"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_oper_success), toast());
        FeedbackActivity feedback = Phone.launch(FeedbackActivity.class);
        feedback.mDataBinding.mineFeedbackButton.performClick();
        MineProblemFragment mine = tab(feedback, MineProblemFragment.class);
        ListView list = (ListView) mine.getView().findViewById(R.id.feedback_common_mine_list);
        Phone.waitFor(() -> list.getAdapter().getCount() == 1);
        // The sent text must appear among the texts on the feedback screen.
        assertTrue(Phone.texts(feedback).contains("The app forgets my lock"));
    }

    @Test
    public void myFeedbackOpensWithTheReplyAndItsPicturesFullScreen() throws Exception {
        send("Door sensor is wrong", picture("c.png"), picture("d.png"));
        // The id returned for the reply must reach the details screen as its fId extra.
        String fid = server.replyToFeedback(PHONE, "Fixed in the next firmware");
        FeedbackActivity feedback = Phone.launch(FeedbackActivity.class);
        feedback.mDataBinding.mineFeedbackButton.performClick();
        ListView list = (ListView) tab(feedback, MineProblemFragment.class).getView().findViewById(R.id.feedback_common_mine_list);
        Phone.waitFor(() -> list.getAdapter().getCount() == 1);
        tap(list, 0);
        FeedbackResponseDetailsActivity details = (FeedbackResponseDetailsActivity) Phone.next();
        assertEquals(fid, details.getIntent().getStringExtra("fId"));
        Phone.waitFor(() -> details.mDataBinding.feedbackReply.getText().toString().equals("Fixed in the next firmware"));
        assertEquals("Door sensor is wrong", details.mDataBinding.feedbackProDescribe.getText().toString());
        GridView pictures = details.mDataBinding.feedbackPicGrid;
        assertEquals(2, pictures.getAdapter().getCount());

        // Tapping the second picture opens the viewer at index 1. The counter shows index plus one
        // over the count, so 2/2 becomes 1/2 after moving to index 0.
        tap(pictures, 1);
        ViewPagerActivity viewer = (ViewPagerActivity) Phone.next();
        assertEquals("2/2", viewer.mDataBinding.numRemain.getText().toString());
        assertEquals(1, viewer.mDataBinding.viewPager.getCurrentItem());
        viewer.mDataBinding.viewPager.setCurrentItem(0);
        assertEquals("1/2", viewer.mDataBinding.numRemain.getText().toString());
    }

    @Test
    public void aFeedbackWithoutAReplyShowsThatNoneCameYet() throws Exception {
        send("No pictures this time");
        FeedbackActivity feedback = Phone.launch(FeedbackActivity.class);
        feedback.mDataBinding.mineFeedbackButton.performClick();
        ListView list = (ListView) tab(feedback, MineProblemFragment.class).getView().findViewById(R.id.feedback_common_mine_list);
        Phone.waitFor(() -> list.getAdapter().getCount() == 1);
        tap(list, 0);
        FeedbackResponseDetailsActivity details = (FeedbackResponseDetailsActivity) Phone.next();
        Phone.waitFor(() -> details.mDataBinding.feedbackProDescribe.getText().toString().equals("No pictures this time"));
        assertEquals(details.getString(R.string.feedback_problems_replay_null), details.mDataBinding.feedbackReply.getText().toString());
        // With no reply and no pictures, the reply field shows the no-reply text and the picture
        // grid is hidden.
        assertEquals(View.GONE, details.mDataBinding.feedbackPicGrid.getVisibility());
    }

    @Test
    public void theFormRefusesAnEmptyTextABadPhoneAndABadEmail() {
        FeedBackDetailActivity form = openForm();
        form.mDataBinding.emailEdit.setText("me@example.com");
        // A description of spaces only is refused like an empty one.
        form.mDataBinding.describeEdit.setText("   ");
        form.mDataBinding.submitButton.performClick();
        assertEquals(form.getString(R.string.feedback_content_hint), toast());
        form.mDataBinding.describeEdit.setText("It beeps");
        form.mDataBinding.phoneEdit.setText("");
        form.mDataBinding.submitButton.performClick();
        assertEquals(form.getString(R.string.common_phone_null), toast());
        // Five digits count as a malformed phone number, while an empty field gets its own
        // message.
        form.mDataBinding.phoneEdit.setText("12345");
        form.mDataBinding.submitButton.performClick();
        assertEquals(form.getString(R.string.common_phone_error), toast());
        form.mDataBinding.phoneEdit.setText(PHONE);
        // With the text and phone now valid, an empty email is the only thing left to refuse.
        form.mDataBinding.emailEdit.setText("");
        form.mDataBinding.submitButton.performClick();
        assertEquals(form.getString(R.string.common_email_error), toast());
        // Every refusal must leave the form open with nothing started, even after a short wait.
        Phone.wait(Duration.ofMillis(200));
        assertFalse(form.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPictureThatCannotBeCompressedFailsTheSendAndClosesTheLoader() throws Exception {
        // The phone cannot store the compressed copy: a file stands where its folder goes.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "compress").createNewFile());
        FeedBackDetailActivity form = openForm();
        pick(form, picture("e.png"));
        form.mDataBinding.describeEdit.setText("It beeps");
        form.mDataBinding.emailEdit.setText("me@example.com");
        form.mDataBinding.submitButton.performClick();
        // The failure toast is awaited; then the loader must be hidden, no upload recorded, and
        // the form still open.
        Phone.waitFor(() -> form.getString(R.string.common_oper_failed).equals(toast()));
        assertFalse(form.progress.isShowing());
        assertTrue(form.uploadedFiles.isEmpty());
        assertFalse(form.isFinishing());
    }

    @Test
    public void theFormTakesAtMostFourPicturesAndOneCanBeTakenOut() throws Exception {
        FeedBackDetailActivity form = openForm();
        pick(form, picture("1.png"), picture("2.png"), picture("3.png"), picture("4.png"));
        GridView grid = form.mDataBinding.imageGrid;
        // Four pictures plus the add cell give 5 cells, and at the limit the add cell's picture
        // view is hidden.
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals(View.GONE, grid.getAdapter().getView(4, null, grid).findViewById(R.id.gride_pic).getVisibility());
        // Removing the second picture shifts the rest down: 3.png moves to index 1, and with only
        // three pictures the add cell at index 3 shows again.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.child_delete).performClick();
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getAdapter().getView(3, null, grid).findViewById(R.id.gride_pic).getVisibility());
        assertTrue(form.imagePaths.get(1).endsWith("3.png"));
    }
}
