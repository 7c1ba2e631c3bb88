/*
 * Drives the real app under Robolectric through three patient flows against the local
 * BackendStandIn server, with no real navigation between screens. Each step clicks a view, lets
 * BackendStandIn.settle drain queued work and replies, then pops the intent the current activity
 * recorded and builds the next activity from it by hand. The opened screen is then checked by its
 * layout and its views. The static helpers messagesTab and send are also called from
 * MessagesTabThroughAppTest: send first posts a multipart message on the practice's side, and
 * messagesTab then signs the patient in and shows the thread.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.attachment.send.AttachmentDetailFragment;
import app.ui2.SettingsFragment;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentActivity;
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentSendActivity;
import com.h43.jalrarix.ui.home.HomeActivity;
import app.home.SummaryFragment;
import com.h43.jalrarix.ui.message.MessageComposerActivity;
import com.h43.jalrarix.ui.prescan.PrescanActivity;
import com.h43.jalrarix.ui.video.RecordVideoActivity;
import com.h43.jalrarix.ui_kit.MessageCell;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The patient's message screens past the thread: the prescan screen's status button opens the
 * message composer, whose send reaches the stand-in; a picture the practice sent opens in full from
 * the thread, its app bar naming the doctor who sent it; the attach menu's video entry, past the consent dialog, opens the video recorder.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class MessageComposerThroughAppTest {
    /**
     * As a class rule, one BackendStandIn wraps the whole class, so all three tests share one
     * server instance rather than getting a fresh one each.
     */
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void patientWritesToThePracticeInTheComposer() throws Exception {
        // Gives every data source a default MediaInfo, so a MediaPlayer that any screen on this
        // path prepares is not refused by Robolectric's player for lacking media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Makes any StatFs query on the data directory report equal total, free and available
        // block counts, that is, a volume with nothing used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity home = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        // The Home container holds the journal fragment, and its child at R.id.details is the
        // SummaryFragment whose action button leads to the prescan screen.
        Fragment journal = home.getSupportFragmentManager().findFragmentById(R.id.container);
        ((SummaryFragment) journal.getChildFragmentManager().findFragmentById(R.id.details)).getBinding().actionButton.performClick();
        BackendStandIn.settle(20);
        // Robolectric only records started activities, so the intent Home queued is popped and the
        // prescan screen is built and set up from it.
        PrescanActivity prescan = Robolectric.buildActivity(PrescanActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        BackendStandIn.settle(30);

        assertTrue("the app bar's action is not shown", prescan.findViewById(R.id.app_bar).findViewById(R.id.app_bar_image_action).isShown());
        // The checks compare window coordinates: with the bar at y 0 and 56 high, the hint text
        // must start at y 56 or lower.
        int[] bar = new int[2], at = new int[2];
        prescan.binding.appBar.getLocationInWindow(bar);
        prescan.binding.hintText.getLocationInWindow(at);
        assertTrue("the prescan's content starts above its app bar's bottom", at[1] >= bar[1] + prescan.binding.appBar.getHeight());
        View scan = prescan.binding.scanButton;
        // With immediate set to true, this asks the scrolling parents to bring the whole button
        // into view at once; the check then wants its bottom inside the decor view.
        scan.requestRectangleOnScreen(new Rect(0, 0, scan.getWidth(), scan.getHeight()), true);
        scan.getLocationInWindow(at);
        assertTrue("the scan button cannot be scrolled onto the screen", at[1] + scan.getHeight() <= prescan.getWindow().getDecorView().getHeight());
        prescan.binding.statusActionButton.performClick();
        // The status button starts the composer for a result, so the for-result queue is read;
        // getNextStartedActivity would not return it.
        Intent open = shadowOf(prescan).getNextStartedActivityForResult().intent;
        assertEquals(MessageComposerActivity.class.getName(), open.getComponent().getClassName());
        MessageComposerActivity composer = Robolectric.buildActivity(MessageComposerActivity.class, open).setup().get();
        BackendStandIn.settle(10);
        assertTrue("the text lies under the app bar", composer.binding.input.getTop() >= composer.binding.appBar.getBottom());
        // An empty field leaves Send disabled.
        assertTrue(!composer.binding.sendButton.isEnabled());
        composer.binding.input.setText("   ");
        // The counter counts only non-blank text against the 2000 limit, so three spaces read 0
        // and keep Send disabled.
        assertEquals("spaces alone are no message", "0/2000", composer.binding.charCount.getText().toString());
        assertFalse(composer.binding.sendButton.isEnabled());
        composer.binding.input.setText("My aligner hurts");
        // "My aligner hurts" has 16 characters, giving 16/2000.
        assertEquals("16/2000", composer.binding.charCount.getText().toString());
        composer.binding.sendButton.performClick();
        BackendStandIn.settle(40);
        // Reads what the server now holds for the patient through DoctorMessageThroughAppTest's
        // helper, to prove the send reached it.
        String received = DoctorMessageThroughAppTest.messagesOfPaul();
        assertTrue("the stand-in did not receive the message: " + received, received.contains("My aligner hurts"));
        Dialog sent = ShadowDialog.getLatestDialog();
        // The newest dialog must be both showing and contain the composer's sent title.
        assertTrue("no confirmation shown", sent.isShowing() && BackendStandIn.shows(sent.getWindow().getDecorView(), composer.getString(R.string.composer_message_sent_title)));
        // Advancing the main looper six seconds runs delayed tasks due in that span; the composer
        // must be finishing by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue("the composer did not close after its confirmation", composer.isFinishing());
    }

    @Test
    public void patientOpensThePracticesPictureInFull() throws Exception {
        // The practice signs in with a form-encoded address ("%40" is "@") and gets its session
        // cookie back.
        String doctor = DoctorMessageThroughAppTest.session("doctor%40example.test", "doctor-pass");
        send(doctor, "Your new aligner", "aligner.png", "image/png", MessageAttachmentThroughAppTest.PNG);
        HomeActivity home = messagesTab();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        MessageCell row = null;
        // Only rows the RecyclerView has laid out are children, and the last matching MessageCell
        // is kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof MessageCell && BackendStandIn.shows(list.getChildAt(i), "Your new aligner")) row = (MessageCell) list.getChildAt(i);
        }
        assertNotNull("the practice's picture is not shown in the thread", row);
        // Tapping the row's image must start the full-screen attachment activity, queued on Home.
        row.binding.image.performClick();
        BackendStandIn.settle(20);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertNotNull("tapping the picture opened nothing", open);
        assertEquals(MessageAttachmentActivity.class.getName(), open.getComponent().getClassName());
        MessageAttachmentActivity screen = Robolectric.buildActivity(MessageAttachmentActivity.class, open).setup().get();
        BackendStandIn.settle(30);
        // The pager must hold exactly one item, the single picture sent.
        assertEquals("one page, the picture", 1, screen.activityImageDetailBinding.pager.getAdapter().getItemCount());
        Fragment page = screen.getSupportFragmentManager().getFragments().get(0);
        assertTrue("the picture's page is not shown", page instanceof AttachmentDetailFragment && page.isResumed() && page.getView() != null);
        ImageView picture = page.requireView().findViewById(R.id.attachment_send_image);
        assertTrue("the page does not show the picture", picture.getDrawable() instanceof BitmapDrawable); // placeholders are solid shapes
        // The author must be loaded into primaryLiveData before the app bar label can name the
        // doctor.
        assertNotNull("the message's author was not loaded", screen.getViewModel().primaryLiveData.getValue());
        assertEquals("the app bar does not name the practice's doctor", "Dr Molar", screen.activityImageDetailBinding.appBar.getLabel());
        TextView sent = screen.activityImageDetailBinding.appBar.findViewById(R.id.app_bar_attachment_subtitle);
        // Any non-empty subtitle passes; the exact send time is not checked.
        assertFalse("the app bar does not say when it was sent", sent.getText().toString().isEmpty());
    }

    @Test
    public void patientOpensTheVideoRecorderFromTheConversation() throws Exception {
        // Grants camera and microphone up front, so no permission request interrupts the path to
        // the recorder.
        BackendStandIn.allow(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        HomeActivity home = messagesTab();
        // The compose bar's more action opens the attach menu as a dialog.
        home.findViewById(R.id.compose_text_more_action).performClick();
        BackendStandIn.settle(5);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull("the attach button opened no menu", menu);
        // Taps the menu entry whose text is R.string.folders and fails if none shows it.
        assertTrue(MessageAttachmentThroughAppTest.tap(menu.getWindow().getDecorView(), home.getString(R.string.folders)));
        BackendStandIn.settle(5);
        Dialog consent = ShadowDialog.getLatestDialog();
        // A new dialog, not the menu again, must be the latest and showing.
        assertTrue("no consent dialog", consent != menu && consent.isShowing());
        consent.findViewById(2131427581).performClick(); // DialogBuilder's positive button
        BackendStandIn.settle(10);
        // The consent's positive button starts the recorder for a result, so the for-result queue
        // holds it.
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(RecordVideoActivity.class.getName(), open.getComponent().getClassName());
        RecordVideoActivity recorder = Robolectric.buildActivity(RecordVideoActivity.class, open).setup().get();
        BackendStandIn.settle(20);
        // The recorder must still be open after set-up, not finished at once.
        assertTrue("the recorder closed", !recorder.isFinishing());
        // The recording page is the SettingsFragment held in the recorder's container view.
        SettingsFragment page = (SettingsFragment) recorder.getSupportFragmentManager().findFragmentById(recorder.binding.container.getId());
        assertNotNull("no recording page", page);
        assertEquals(View.VISIBLE, page.getControls().recordButton.getVisibility());

        // The record button starts a recording and stops it (no camera here: CameraX ends it without data).
        page.getControls().recordButton.performClick();
        BackendStandIn.settle(5);
        // A non-null recorder on the camera controller marks a recording in progress.
        assertNotNull("the record button started no recording", page.getCameraController().getRecorder());
        page.getControls().recordButton.performClick();
        BackendStandIn.settle(5);
        // The second tap stops it, and the controller's recorder is cleared to null.
        assertNull("the second tap did not stop the recording", page.getCameraController().getRecorder());
        page.getControls().recordButton.performClick();
        BackendStandIn.settle(5);
        // A third tap must start again, proving the stop left the controller ready.
        assertNotNull("the stopped recording left the recorder busy", page.getCameraController().getRecorder());
        page.getControls().switchButton.performClick();
        // One second of main-looper time lets delayed camera-switch work run before isFrontCamera
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BackendStandIn.settle(5);
        assertTrue("the camera switch did not turn to the front lens", page.isFrontCamera);

        // A written recording comes back as camera.CameraListener gives it: a file Uri in the app's cache.
        File video = new File(home.getCacheDir(), "recording_1.mp4");
        // Writes a few bytes so the file exists and is non-empty; the recorder does not write it
        // here.
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Delivers RESULT_OK with the file Uri to Home as the answer to the recorder's request,
        // feeding its result handling.
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        BackendStandIn.settle(20);
        ShadowActivity.IntentForResult send;
        // Pops for-result intents until one targets MessageAttachmentSendActivity or the queue
        // runs out; the loop body is empty because the condition does the work.
        while ((send = shadowOf(home).getNextStartedActivityForResult()) != null
                && !MessageAttachmentSendActivity.class.getName().equals(send.intent.getComponent().getClassName())) { }
        assertNotNull("the recording is not sent", send);
        // The send screen must receive the recording's canonical path in EXTRA_FILE_PATH.
        assertEquals(video.getCanonicalPath(), send.intent.getStringExtra("EXTRA_FILE_PATH"));
    }

    /** Signs the patient in and opens the home's Messages tab. */
    static HomeActivity messagesTab() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity home = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        BackendStandIn.showTab(home, 1); // the Messages item (HomePresenter's TAB_MESSAGES)
        // Settling lets the thread load from the server before callers look at its rows.
        BackendStandIn.settle(20);
        return home;
    }

    /** The practice sends Paul a file with [text], as its own app does (multipart). */
    static void send(String cookie, String text, String name, String type, byte[] bytes) throws Exception {
        // The fixed boundary must not occur in the text or the bytes, or the server would split
        // the body at the wrong place.
        String boundary = "b0undary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The first part is the message field; the second part's headers name the attachment and
        // its type, each line ending in CRLF as multipart requires.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"message\"\r\n\r\n" + text + "\r\n--" + boundary
                + "\r\nContent-Disposition: form-data; name=\"attachment\"; filename=\"" + name + "\"\r\nContent-Type: " + type + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        // The file's bytes go in raw, with no encoding, between the part header and the next
        // delimiter.
        body.write(bytes);
        // The trailing "--" marks the closing delimiter and ends the body.
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        // Posts to the practice's endpoint for patient pat-20 on the local BackendStandIn port.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/patients/pat-20/messages-to-patient").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", cookie);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        c.getOutputStream().write(body.toByteArray());
        // getResponseCode sends the request and reads the status, and anything other than 200
        // fails the test.
        assertEquals(200, c.getResponseCode());
    }
}
