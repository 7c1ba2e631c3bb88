package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.message.MessageDoctorActivity;
import com.h43.jalrarix.ui.message.QuickReplyActivity;
import com.h43.jalrarix.ui.video.RecordVideoActivity;
import com.h43.jalrarix.ui.video.VideoActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A signed-in doctor in a patient's conversation opens the compose field's options, picks quick
 * replies, taps one of their saved replies (the backend stand-in's): it lands in the compose field
 * and is sent to the patient; or searches them. Or opens the attach menu and records a video.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class QuickReplyThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    private MessageDoctorActivity chat;
    private ActivityController<MessageDoctorActivity> conversation;
    private Intent pick;

    @Test
    public void doctorSendsAQuickReply() throws Exception {
        QuickReplyActivity replies = openQuickReplies();
        View wearTime = row(replies, "Wear time");
        assertNotNull("the doctor's quick reply is not listed", wearTime);
        wearTime.findViewById(R.id.two_line_cell_flat_content).performClick();
        BackendStandIn.settle(5);
        assertTrue(replies.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(replies).getResultCode());

        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(replies).getResultIntent());
        BackendStandIn.settle(5);
        EditText input = chat.findViewById(R.id.compose_text_edit_text);
        String reply = "Please wear your aligners at least 22 hours a day.";
        assertEquals(reply, input.getText().toString());
        chat.findViewById(R.id.compose_text_send).performClick();
        BackendStandIn.settle(40);
        String received = DoctorMessageThroughAppTest.messagesOfPaul();
        assertTrue("the stand-in did not receive the reply: " + received, received.contains(reply));
    }

    /** The doctor types in the replies' search field: only the replies holding every word stay listed. */
    @Test
    public void doctorSearchesTheirQuickReplies() throws Exception {
        QuickReplyActivity replies = openQuickReplies();
        assertFalse("the pull's spinner still turns", NotificationCenterThroughAppTest.pullToRefresh(replies));
        assertNotNull(row(replies, "Well done"));
        SearchView search = replies.findViewById(R.id.quick_replies_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setQuery("22 HOURS", false);
        BackendStandIn.settle(5);
        assertNotNull("the matching reply is not listed", row(replies, "Wear time"));
        assertNull("a reply that does not match is listed", row(replies, "Well done"));
    }

    /** The attach menu lists its four kinds; its video button asks first, then opens the recorder. */
    @Test
    public void doctorRecordsAVideoFromTheAttachMenu() throws Exception {
        openOptions().findViewById(R.id.message_options_attach).performClick();
        BackendStandIn.settle(5);
        ViewGroup buttons = ShadowDialog.getLatestDialog().findViewById(R.id.attachment_menu_buttons);
        assertEquals(4, buttons.getChildCount());
        assertTrue("the menu's file button", BackendStandIn.shows(buttons, "File"));
        buttons.getChildAt(3).performClick();
        BackendStandIn.settle(5);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue("the video's consent dialog", BackendStandIn.shows(consent.getWindow().getDecorView(), "Record a video"));
        consent.findViewById(2131427581).performClick();
        BackendStandIn.settle(5);
        assertEquals(RecordVideoActivity.class.getName(), shadowOf(chat).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** A tap on a video of the conversation downloads it, also while the practice is away, and plays it in the app's video screen (a file uri reaches no other app). */
    @Test
    public void doctorOpensAVideoOfTheConversation() throws Exception {
        ScanUploadOnlineAgainThroughAppTest.ownWorkManager();
        String doctor = MessagesTabThroughAppTest.http("POST", "login", "email=doctor%40example.test&password=doctor-pass", null);
        MessageComposerThroughAppTest.send(doctor, "Watch this", "clip.mp4", "video/mp4", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        openOptions().dismiss();
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (BackendStandIn.shows(list.getChildAt(i), "Watch this")) list.getChildAt(i).findViewById(R.id.image).performClick();
        }
        conversation.pause().stop(); // the practice leaves while it downloads: the timer's Stop left the download be
        ScanUploadOnlineAgainThroughAppTest.wifi();
        BackendStandIn.settle(30);
        conversation.restart().resume();
        for (int i = 0; i < 30 && shadowOf(chat).peekNextStartedActivity() == null; i++) BackendStandIn.settle(10);
        Intent play = shadowOf(chat).getNextStartedActivity();
        assertNotNull("the video did not open", play);
        assertEquals(VideoActivity.class.getName(), String.valueOf(play.getComponent() == null ? play : play.getComponent().getClassName()));
    }

    /** Signs the doctor in and opens the quick replies from Paul's conversation (the compose field's options). */
    private QuickReplyActivity openQuickReplies() throws Exception {
        openOptions().findViewById(R.id.message_options_quick_replies).performClick();
        BackendStandIn.settle(5);
        pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(QuickReplyActivity.class.getName(), pick.getComponent().getClassName());

        QuickReplyActivity replies = Robolectric.buildActivity(QuickReplyActivity.class, pick).setup().get();
        BackendStandIn.settle(30);
        return replies;
    }

    /** Signs the doctor in, opens Paul's conversation and its compose field's options; gives the options sheet. */
    private Dialog openOptions() throws Exception {
        BackendStandIn.signIn("doctor@example.test", "doctor-pass");
        // the conversation as the message list opens it (MessageListUiHandler): the user, the patient
        Intent open = new Intent(BackendStandIn.launchFromIcon()).setClass(RuntimeEnvironment.getApplication(), MessageDoctorActivity.class)
                .putExtra("com.h43.jalrarix.ui.message.PATIENT_ID", 20);
        conversation = Robolectric.buildActivity(MessageDoctorActivity.class, open).setup();
        chat = conversation.get();
        BackendStandIn.settle(30);

        View more = chat.findViewById(R.id.compose_text_more_action);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        BackendStandIn.settle(5);
        return ShadowDialog.getLatestDialog();
    }

    /** The listed reply titled [title], once the list is laid out; null if none. */
    private static View row(QuickReplyActivity replies, String title) {
        RecyclerView list = replies.findViewById(R.id.quick_replies_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (BackendStandIn.shows(list.getChildAt(i), title)) return list.getChildAt(i);
        }
        return null;
    }
}
