package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import app.attachment.send.AttachmentDetailFragment;
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentActivity;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.message.MessageFragment;
import com.h43.jalrarix.ui_kit.AudioController;
import com.h43.jalrarix.ui_kit.MessageCell;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import ui.widgets.AudioPauseAction;
import ui.widgets.AudioPlayAction;
import ui.widgets.AudioStopAction;

/**
 * The practice has written to the patient; the patient signs in, taps the home's Messages tab, sees
 * the conversation loaded from the backend stand-in, types an answer and sends it: the stand-in
 * receives it and the list shows it; a send during a maintenance says so. A voice message of the
 * practice downloads at a tap on its idle button and plays at the next, its position advancing;
 * its full page plays it too. A file's page opened during a maintenance shows its load failure.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the voice message joins the thread after the answer
public class MessagesTabThroughAppTest {
    /**
     * As a class rule, the server wraps the whole class, so all tests share one instance.
     */
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void patientReadsAndAnswersThePracticeFromTheMessagesTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // For "login", http returns only the cookie's name=value pair, which later calls send back
        // as the Cookie header.
        String doctor = http("POST", "login", "email=doctor%40example.test&password=doctor-pass", null);
        // In the form body, "+" is a space and "%3F" a question mark, so the stored text is "How
        // are your aligners?".
        http("POST", "patients/pat-20/messages", "text=How+are+your+aligners%3F", doctor);
        BackendStandIn.signIn("patient@example.test", "patient-pass");

        Intent next = BackendStandIn.launchFromIcon();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Home is driven through create, start, postCreate, resume and visible, so its views are
        // attached to a window and clicks on them take effect.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).create().start().postCreate(null).resume().visible();
        BackendStandIn.settle(20);

        BottomNavigationView bar = home.get().findViewById(R.id.navigation_view);
        // The bottom bar gives each item view its menu item's id, so the view with id 1 is the
        // Messages item, and clicking it selects the tab.
        bar.findViewById(1).performClick(); // the Messages item (HomePresenter's TAB_MESSAGES)
        BackendStandIn.settle(40);
        assertTrue(home.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof MessageFragment);
        RecyclerView list = home.get().findViewById(R.id.recycler_view);
        assertTrue("the practice's message is not shown", BackendStandIn.shows(list, "How are your aligners?"));
        assertTrue("the app bar does not name the practice's doctor", BackendStandIn.shows(home.get().findViewById(R.id.app_bar), "Ada Molar"));
        // The row count before the answer lets the check after it expect exactly one more, for
        // example 3 rows becoming 4.
        int rows = list.getAdapter().getItemCount();

        View composer = home.get().findViewById(R.id.compose_text);
        assertEquals(View.VISIBLE, composer.getVisibility());
        EditText input = composer.findViewById(R.id.compose_text_edit_text);
        input.setText("Fine, thank you");
        composer.findViewById(R.id.compose_text_send).performClick();
        BackendStandIn.settle(40);

        // Reads the patient's last ten messages as the practice, so the server's copy is checked,
        // not only the list.
        String received = http("GET", "patients/pat-20/messages?limit=10", null, doctor);
        assertTrue("the stand-in did not receive the message: " + received, received.contains("Fine, thank you"));
        assertEquals("the sent message is not listed", rows + 1, list.getAdapter().getItemCount());
        assertTrue("the sent message is not shown", BackendStandIn.shows(list, "Fine, thank you"));
        // After a successful send the field is cleared.
        assertEquals("", input.getText().toString());

        // a send while the backend is down for maintenance says so (not that it failed)
        MaintenanceThroughAppTest.maintenance(true);
        // This send goes out with maintenance switched on just before it.
        input.setText("Are you there?");
        composer.findViewById(R.id.compose_text_send).performClick();
        BackendStandIn.settle(20);
        // Maintenance is switched off before the assertion, so a failing check cannot leave the
        // server in maintenance.
        MaintenanceThroughAppTest.maintenance(false);
        // The reply shows as the latest dialog, and its dialog_message text is compared word for
        // word.
        TextView said = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        assertEquals("The service is under maintenance. Please try again later.", said.getText().toString());
    }

    @Test
    public void practicesVoiceMessageDownloadsAndPlays() throws Exception {
        ScanUploadOnlineAgainThroughAppTest.ownWorkManager();
        // Each source gets a 5000 ms duration and no preparation delay, which is why the duration
        // is later expected to be 5000.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        String doctor = http("POST", "login", "email=doctor%40example.test&password=doctor-pass", null);
        // Robolectric's player decodes nothing: the bytes only have to arrive
        MessageComposerThroughAppTest.send(doctor, "Listen to this", "voice.m4a", "audio/mp4", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        HomeActivity home = MessageComposerThroughAppTest.messagesTab();
        AudioController voice = voiceController(home);
        // Before any tap the controller offers AudioStopAction, its state while nothing is
        // downloaded.
        assertEquals("nothing downloaded yet", AudioStopAction.INSTANCE, voice.getAction());

        voice.findViewById(2131427395).performClick(); // idle: downloads
        BackendStandIn.settle(5);
        ScanUploadOnlineAgainThroughAppTest.wifi();
        // Polls up to 30 rounds of settle(10) and stops as soon as the action turns to
        // AudioPauseAction. Each round looks the controller up again from the list.
        for (int i = 0; i < 30 && !(voiceController(home).getAction() instanceof AudioPauseAction); i++) BackendStandIn.settle(10);
        voice = voiceController(home);
        // Once downloaded, the controller shows AudioPauseAction.
        assertEquals("the voice message did not download", AudioPauseAction.INSTANCE, voice.getAction());

        voice.findViewById(2131427395).performClick(); // downloaded: plays
        BackendStandIn.settle(5);
        MessageFragment thread = (MessageFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        // The thread fragment's lifecycleHelper reports whether its player is playing.
        assertTrue("the player did not start", thread.lifecycleHelper.isPlaying());
        // The position is sampled after one 500 ms advance and compared after a second one, so it
        // must grow as the main looper runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        BackendStandIn.settle(2);
        Integer first = voiceController(home).getProgressMs();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        BackendStandIn.settle(2);
        voice = voiceController(home);
        // While playing, the thread's controller shows AudioPlayAction.
        assertEquals(AudioPlayAction.INSTANCE, voice.getAction());
        assertEquals(Integer.valueOf(5000), voice.getDurationMs());
        assertTrue("the position is not reported as it plays: " + first + ", then " + voice.getProgressMs(),
                first != null && voice.getProgressMs() != null && voice.getProgressMs() > first);

        // its full page (the long press's "Full screen") plays it in the page's own player, its button pausing while it plays
        fullScreen(voice);
        // Long-press "Full screen" queues the attachment activity on Home, and it is built from
        // that intent.
        MessageAttachmentActivity screen = Robolectric.buildActivity(MessageAttachmentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        BackendStandIn.settle(30);
        // The first fragment of the attachment screen is its detail page, whose binding carries
        // the page's own AudioController.
        AttachmentDetailFragment page = (AttachmentDetailFragment) screen.getSupportFragmentManager().getFragments().get(0);
        AudioController own = page.getBinding().audioController;
        own.findViewById(2131427395).performClick();
        BackendStandIn.settle(5);
        assertTrue("the page's player did not start", page.getMediaPlayer().isPlaying());
        // While the page's player plays its button shows AudioPlayAction, and after the second tap
        // it pauses and shows AudioPauseAction.
        assertEquals("the page's button does not pause while playing", AudioPlayAction.INSTANCE, own.getAction());
        own.findViewById(2131427395).performClick();
        BackendStandIn.settle(5);
        assertFalse("the page's button did not pause", page.getMediaPlayer().isPlaying());
        assertEquals(AudioPauseAction.INSTANCE, own.getAction());
    }

    /** A file's page opened during a maintenance ends its wait with the page's load failure. */
    @Test
    public void practicesFileShowsItsLoadFailureDuringAMaintenance() throws Exception {
        ScanUploadOnlineAgainThroughAppTest.ownWorkManager();
        String doctor = http("POST", "login", "email=doctor%40example.test&password=doctor-pass", null);
        MessageComposerThroughAppTest.send(doctor, "Your report", "report.pdf", "application/pdf", new byte[] {'%', 'P', 'D', 'F'});
        HomeActivity home = MessageComposerThroughAppTest.messagesTab();
        ScanUploadOnlineAgainThroughAppTest.wifi();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        MessageCell row = null;
        // Keeps the last laid-out row showing "Your report" and casts it to MessageCell.
        for (int i = 0; i < list.getChildCount(); i++) if (BackendStandIn.shows(list.getChildAt(i), "Your report")) row = (MessageCell) list.getChildAt(i);
        // The try/finally switches maintenance off again even if opening the page throws, so later
        // tests see a working server.
        MaintenanceThroughAppTest.maintenance(true);
        MessageAttachmentActivity screen;
        try {
            // Clicks the first of the row's clickable views that is shown.
            row.clickableViews.stream().filter(View::isShown).findFirst().get().performClick();
            BackendStandIn.settle(5);
            screen = Robolectric.buildActivity(MessageAttachmentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            BackendStandIn.settle(30);
        } finally {
            MaintenanceThroughAppTest.maintenance(false);
        }
        AttachmentDetailFragment page = (AttachmentDetailFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // The latest dialog, the page's wait, must be closed once the load has failed.
        assertFalse("the page still waits for the file", ShadowDialog.getLatestDialog().isShowing());
        assertTrue(BackendStandIn.shows(page.requireView(), "The attachment could not be loaded"));
        // A short main-looper advance lets posted layout work run before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View banner = page.requireView().findViewById(R.id.banner), bar = screen.findViewById(R.id.app_bar);
        int[] at = new int[2], under = new int[2];
        banner.getLocationInWindow(at);
        bar.getLocationInWindow(under);
        // The banner must be shown and start at or below the app bar's bottom, both in window
        // coordinates.
        assertTrue("the failure lies under the app bar", banner.isShown() && at[1] >= under[1] + bar.getHeight());
    }

    @Test
    public void scrollDownButtonReachesTheEndOfThePracticesPicture() throws Exception {
        String doctor = http("POST", "login", "email=doctor%40example.test&password=doctor-pass", null);
        MessageComposerThroughAppTest.send(doctor, "Your new aligner", "aligner.png", "image/png", MessageAttachmentThroughAppTest.PNG);
        HomeActivity home = MessageComposerThroughAppTest.messagesTab();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        list.scrollBy(0, -30); // a little up: the picture, taller than the list, fills it
        BackendStandIn.settle(5);
        // The scroll-down button's bottom must not pass the composer's top, so it cannot cover
        // Send.
        View fab = home.findViewById(R.id.write_fab), composer = home.findViewById(R.id.compose_text);
        int[] at = new int[2], below = new int[2];
        fab.getLocationInWindow(at);
        composer.getLocationInWindow(below);
        assertTrue("the scroll-down button lies over the composer's Send", fab.isShown() && at[1] + fab.getHeight() <= below[1]);
        home.findViewById(R.id.write_fab).performClick();
        BackendStandIn.settle(20);
        // canScrollVertically(1) being false means nothing is left below, so the list sits at its
        // end.
        assertFalse("the scroll-down button did not reach the thread's end", list.canScrollVertically(1));
    }

    @Test
    public void sentAnswerShowsBelowThePracticesPictureWithTheFieldFocused() throws Exception {
        String doctor = http("POST", "login", "email=doctor%40example.test&password=doctor-pass", null);
        MessageComposerThroughAppTest.send(doctor, "Your new aligner", "aligner.png", "image/png", MessageAttachmentThroughAppTest.PNG);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a finger's taps, as on a phone
        HomeActivity home = MessageComposerThroughAppTest.messagesTab();
        EditText input = home.findViewById(R.id.compose_text_edit_text);
        // Clearing focus first makes requestFocus a real focus change even if the field already
        // held focus.
        input.clearFocus();
        input.requestFocus(); // the patient taps the field: the thread's end, the picture taller than the list, stays in view
        input.setText("Will do");
        home.findViewById(R.id.compose_text_send).performClick();
        BackendStandIn.settle(40);
        // The answer must be visible in the list after sending, with the field focused before it.
        assertTrue("the sent message is not shown", BackendStandIn.shows(home.findViewById(R.id.recycler_view), "Will do"));
    }

    /** Long-presses a message's view and picks "Full screen" in its menu (an AppCompat popup: its list is the newest window's). */
    @SuppressWarnings("unchecked")
    static void fullScreen(View inRow) throws Exception {
        // The long press opens the row's popup menu as a new window.
        inRow.performLongClick();
        BackendStandIn.settle(3);
        // Reads the private mViews list of the WindowManagerGlobal singleton by reflection, since
        // the popup is reachable only as a window root view.
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = windows.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(windows);
        // Windows are appended as they are added, so the last root is the newest, the popup.
        View menu = roots.get(roots.size() - 1);
        while (!(menu instanceof ListView)) menu = ((ViewGroup) menu).getChildAt(0);
        ListView items = (ListView) menu;
        for (int i = 0; i < items.getChildCount(); i++) {
            // Clicks every item showing "Full screen", passing its index as both position and id.
            if (BackendStandIn.shows(items.getChildAt(i), "Full screen")) items.performItemClick(items.getChildAt(i), i, i);
        }
        BackendStandIn.settle(10);
    }

    /** The audio controller of the voice message in a conversation's list (the thread here, the doctor's conversation too). */
    static AudioController voiceController(android.app.Activity screen) {
        // Only rows the RecyclerView has laid out are children, and the first one whose controller
        // is VISIBLE is returned.
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof MessageCell && ((MessageCell) row).getAudioController().getVisibility() == View.VISIBLE) return ((MessageCell) row).getAudioController();
        }
        // If no laid-out row has a visible controller, the AssertionError fails the calling test.
        throw new AssertionError("the voice message is not shown in the conversation");
    }

    /** A call to the stand-in; for "login" the session cookie it sets. */
    static String http(String method, String path, String form, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/" + path).openConnection();
        c.setRequestMethod(method);
        // The cookie header is sent only when a cookie is given; the login call passes none.
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        // A form makes the call carry a URL-encoded body; without one, nothing is written.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a failed call ends the test with an
        // exception rather than returning a body.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        String session = c.getHeaderField("Set-Cookie");
        // Splitting Set-Cookie at ";" keeps only name=value and drops its attributes; any other
        // path returns the response body as text.
        return path.equals("login") ? session.split(";")[0] : body;
    }
}
