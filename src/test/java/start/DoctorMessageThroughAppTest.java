package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.account.EventLocalRepository;
import app.messaging.MessageV2;
import app.model.Patient3;
import app.scan4.Event;
import app.scan4.NotificationEventType;
import app.storage.CancelResult;
import app.sync.EventStoreQueriesKt;
import app.sync.MessageV2Repository;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.DoctorHomeActivity;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentActivity;
import com.h43.jalrarix.ui.message.MessageDoctorActivity;
import com.h43.jalrarix.ui.message.MessageFragment;
import com.h43.jalrarix.ui.message.MessageListActivity;
import com.h43.jalrarix.ui_kit.AudioController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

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
 * A signed-in doctor taps the patients tab, opens their patient, taps the patient's Messages tab,
 * types a message and sends it: the backend stand-in receives it and the list shows it, and the
 * patient's app reads it from the v2 message pages. In the patient's conversation, a voice message
 * the patient sent downloads at a tap on its idle button and plays at the next, and its long press offers its full page.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the voice message joins the thread after the doctor's message
public class DoctorMessageThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void doctorWritesToThePatientFromTheirMessagesTab() throws Exception {
        BackendStandIn.signIn("doctor@example.test", "doctor-pass");
        DoctorHomeActivity practice = Robolectric.buildActivity(DoctorHomeActivity.class, BackendStandIn.launchFromIcon()).setup().get();
        BackendStandIn.settle(30);
        assertTrue(practice.findViewById(R.id.navigation_item_inbox).performClick());
        BackendStandIn.settle(40);
        RecyclerView patients = practice.getSupportFragmentManager().findFragmentById(R.id.container).requireView().findViewById(R.id.recycler);
        patients.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        patients.layout(0, 0, 1080, 1920);
        for (int i = 0; i < patients.getChildCount(); i++) {
            TextView label = patients.getChildAt(i).findViewById(R.id.two_action_cell_label);
            if (label != null && label.getText().toString().equals("Paul Ortho")) {
                patients.getChildAt(i).findViewById(R.id.two_action_cell_container).performClick();
            }
        }
        BackendStandIn.settle(20);
        Intent open = shadowOf(practice).getNextStartedActivity();
        assertNotNull("tapping the patient opened nothing", open);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, open).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(20);

        BottomNavigationView bar = home.findViewById(R.id.navigation_view);
        bar.findViewById(1).performClick(); // the Messages item (HomePresenter's TAB_MESSAGES)
        BackendStandIn.settle(40);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MessageFragment);
        View composer = home.findViewById(R.id.compose_text);
        assertEquals(View.VISIBLE, composer.getVisibility());
        EditText input = composer.findViewById(R.id.compose_text_edit_text);
        input.setText("Please send a scan");
        composer.findViewById(R.id.compose_text_send).performClick();
        BackendStandIn.settle(40);

        String received = messagesOfPaul();
        assertTrue("the stand-in did not receive the message: " + received, received.contains("Please send a scan"));
        RecyclerView list = home.findViewById(R.id.recycler_view);
        assertTrue("the sent message is not shown", BackendStandIn.shows(list, "Please send a scan"));

        // the patient's own app reads it from the v2 message pages (MessageV2Repository)
        Patient3 paul = BackendStandIn.signIn("patient@example.test", "patient-pass");
        MessageV2Repository messages = BackendStandIn.instance(MessageV2Repository.class);
        Pair<?, ?> page = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> messages.refreshMessages(20, null, paul, c));
        assertEquals(CancelResult.Success, page.getFirst());
        List<MessageV2> stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> FlowKt.first(messages.observeMessages(20, paul.getAccountId()), c));
        assertTrue(stored.stream().anyMatch(m -> "Please send a scan".equals(m.getContent())));
    }

    @Test
    public void patientsVoiceMessageDownloadsAndPlaysInTheConversation() throws Exception {
        ScanUploadOnlineAgainThroughAppTest.ownWorkManager();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        MessageComposerThroughAppTest.send(session("patient%40example.test", "patient-pass"), "Listen to this", "voice.m4a", "audio/mp4",
                new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        Patient3 doctor = BackendStandIn.signIn("doctor@example.test", "doctor-pass");
        // the conversation as the message list opens it (MessageListUiHandler): the user, the patient
        Intent open = new Intent(BackendStandIn.launchFromIcon()).setClass(RuntimeEnvironment.getApplication(), MessageDoctorActivity.class)
                .putExtra("com.h43.jalrarix.ui.message.PATIENT_ID", 20);
        ActivityController<MessageDoctorActivity> conversation = Robolectric.buildActivity(MessageDoctorActivity.class, open).setup();
        MessageDoctorActivity chat = conversation.get();
        BackendStandIn.settle(30);
        AudioController voice = MessagesTabThroughAppTest.voiceController(chat);
        assertEquals("nothing downloaded yet", AudioStopAction.INSTANCE, voice.getAction());

        voice.findViewById(2131427395).performClick(); // idle: downloads (MessageActions.onRetry)
        BackendStandIn.settle(5);
        ScanUploadOnlineAgainThroughAppTest.wifi();
        for (int i = 0; i < 30 && !(MessagesTabThroughAppTest.voiceController(chat).getAction() instanceof AudioPauseAction); i++) BackendStandIn.settle(10);
        voice = MessagesTabThroughAppTest.voiceController(chat);
        assertEquals("the voice message did not download", AudioPauseAction.INSTANCE, voice.getAction());

        voice.findViewById(2131427395).performClick(); // downloaded: plays (PlayAudioMessage, the activity's player)
        BackendStandIn.settle(5);
        assertTrue("the player did not start", chat.getNetworkMonitor().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        BackendStandIn.settle(2);
        Integer first = MessagesTabThroughAppTest.voiceController(chat).getProgressMs();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        BackendStandIn.settle(2);
        voice = MessagesTabThroughAppTest.voiceController(chat);
        assertEquals(AudioPlayAction.INSTANCE, voice.getAction());
        assertTrue("the position is not reported as it plays: " + first + ", then " + voice.getProgressMs(),
                first != null && voice.getProgressMs() != null && voice.getProgressMs() > first);
        // its long press offers its full page
        MessagesTabThroughAppTest.fullScreen(voice);
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(MessageAttachmentActivity.class.getName(), page.getComponent().getClassName());
        // which shows the patient's message (its pager was empty: it was handed the account's id as the patient's)
        ActivityController<MessageAttachmentActivity> full = Robolectric.buildActivity(MessageAttachmentActivity.class, page).setup();
        BackendStandIn.settle(30);
        assertEquals(1, ((ViewPager2) full.get().findViewById(R.id.gallery_pager)).getAdapter().getItemCount());
        full.pause().stop().destroy();

        // the conversation stored its own events under the account; back in the message list, its refresh replaces them
        assertTrue(storedEventTypes(doctor).stream().anyMatch(t -> t != NotificationEventType.PatientSentMessageToDoctor));
        conversation.pause().stop().destroy();
        BackendStandIn.settle(5);
        // the patient writes again: the list's pages come newest first (patient.activity:desc), and it shows them so
        MessageComposerThroughAppTest.send(session("patient%40example.test", "patient-pass"), "One more thing", "note.txt", "text/plain", new byte[] {'h', 'i'});
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, new Intent(open).setClass(RuntimeEnvironment.getApplication(), MessageListActivity.class)).setup().get();
        BackendStandIn.settle(40);
        List<NotificationEventType> listed = storedEventTypes(doctor);
        assertTrue(listed.toString(), !listed.isEmpty() && listed.stream().allMatch(t -> t == NotificationEventType.PatientSentMessageToDoctor));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue("the newest message is not on top", BackendStandIn.shows(rows.getChildAt(0), "One more thing") && BackendStandIn.shows(rows.getChildAt(1), "Listen to this"));
    }

    /** The practice's check on the patient's message, which a failed review left to do, marks the message's event reviewed. */
    @Test
    public void practiceChecksThePatientsMessage() throws Exception {
        MessageComposerThroughAppTest.send(session("patient%40example.test", "patient-pass"), "Please check", "n.txt", "text/plain", new byte[] {'h'});
        Patient3 doctor = BackendStandIn.signIn("doctor@example.test", "doctor-pass");
        Intent open = new Intent(BackendStandIn.launchFromIcon()).setClass(RuntimeEnvironment.getApplication(), MessageDoctorActivity.class)
                .putExtra("com.h43.jalrarix.ui.message.PATIENT_ID", 20);
        MessageDoctorActivity chat = Robolectric.buildActivity(MessageDoctorActivity.class, open).setup().get();
        BackendStandIn.settle(30);
        chat.binding.fab.show(); // as a scroll up shows it: it lies above the composer's Send
        BackendStandIn.settle(1);
        int[] at = new int[2], below = new int[2];
        chat.binding.fab.getLocationInWindow(at);
        chat.findViewById(R.id.compose_text).getLocationInWindow(below);
        assertTrue("the scroll-down button lies over the composer's Send", at[1] + chat.binding.fab.getHeight() <= below[1]);
        EventLocalRepository events = BackendStandIn.instance(EventLocalRepository.class);
        List<Event> stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(EventStoreQueriesKt.observeEventsByAccount(events, doctor.getAccountId()), c));
        int event = stored.stream().filter(e -> "Please check".equals(e.content)).findFirst().get().id;
        // as EventSyncRepository.retrySend stores a review that failed: 1, "todo"
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> events.insertEventRecord(doctor.getAccountId(), event, 1, c));
        BackendStandIn.settle(20);
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(list.getChildCount() - 1);
        assertTrue(BackendStandIn.shows(row, "Please check") && row.findViewById(R.id.checkButton).performClick());
        assertTrue("the row shows no loading at the check", row.findViewById(R.id.checkProgress).getVisibility() == View.VISIBLE);
        BackendStandIn.settle(40);
        Dialog left = ShadowDialog.getLatestDialog();
        assertFalse("a non-cancelable dialog is left after the check", left != null && left.isShowing() && !shadowOf(left).isCancelable());
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < 60 && list.getChildAt(list.getChildCount() - 1).findViewById(R.id.checkProgress).getVisibility() == View.VISIBLE; i++) { BackendStandIn.settle(1); list.layout(0, 0, 1080, 1920); } // a loaded host
        assertTrue("the row's loading did not end", list.getChildAt(list.getChildCount() - 1).findViewById(R.id.checkProgress).getVisibility() != View.VISIBLE);
        assertTrue("the message's event is not reviewed: " + messagesOfPaul(), com.google.gson.JsonParser.parseString(messagesOfPaul()).getAsJsonObject().getAsJsonArray("items").asList().stream()
                .anyMatch(m -> m.toString().contains("\"Please check\"") && m.getAsJsonObject().getAsJsonObject("event").get("is_resolved").getAsBoolean()));
    }

    /**
     * With Paul's conversation open, his new message shows at its 30 s sync (MessageDoctorTimer); while the practice is
     * away the conversation asks for nothing, and after the return one timer syncs it again.
     */
    @Test
    public void practiceSeesThePatientsNewMessageWhileTheConversationIsOpen() throws Exception {
        ActivityController<MessageDoctorActivity> conversation = paulsConversation(30);
        RecyclerView list = conversation.get().findViewById(R.id.recycler_view);
        MessageComposerThroughAppTest.send(session("patient%40example.test", "patient-pass"), "Are you there?", "a.txt", "text/plain", new byte[] {'a'});
        int synced = syncsOfPaul();
        halfAMinute(list);
        assertTrue("the new message does not show", BackendStandIn.shows(list, "Are you there?"));
        assertEquals("one sync in 30 s", synced + 1, syncsOfPaul());

        conversation.pause(); // another screen over it: leaving begins
        MessageComposerThroughAppTest.send(session("patient%40example.test", "patient-pass"), "Hello?", "b.txt", "text/plain", new byte[] {'b'});
        halfAMinute(list);
        assertEquals("synced while away", synced + 1, syncsOfPaul());
        conversation.stop().restart().resume();
        halfAMinute(list);
        assertTrue("the message sent while away does not show", BackendStandIn.shows(list, "Hello?"));
        assertEquals("not one timer after the return", synced + 2, syncsOfPaul());
    }

    /**
     * Paul's conversation has three pages (40 a page) and the practice scrolls up until the second has come: his new
     * message shows at the next 30 s sync, which asks for the newest page, not for the older one the paging url leads to.
     */
    @Test
    public void practiceSyncsTheNewestPageWithOlderPagesLoaded() throws Exception {
        String paul = session("patient%40example.test", "patient-pass");
        for (int i = 0; i < 85; i++) MessageComposerThroughAppTest.send(paul, "Old " + i, "o.txt", "text/plain", new byte[] {'o'});
        ActivityController<MessageDoctorActivity> conversation = paulsConversation(30);
        RecyclerView list = conversation.get().findViewById(R.id.recycler_view);
        list.scrollToPosition(0);
        laidOut(list);
        assertTrue("the second page did not come", list.getAdapter().getItemCount() > 80);
        MessageComposerThroughAppTest.send(paul, "Are you there?", "a.txt", "text/plain", new byte[] {'a'});
        halfAMinute(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        laidOut(list);
        assertTrue("the new message does not show", BackendStandIn.shows(list, "Are you there?"));
    }

    /**
     * Paul's photo comes slower than the image loader waits (the stand-in holds its file 20 s), so its preview fails
     * while the conversation shows the newest of two pages: the conversation is fetched again (ViewModelJob) from its
     * newest page, which brings his message sent meanwhile, not from the older page the paging url leads to.
     */
    @Test
    public void practiceSyncsTheNewestPageWhenAPreviewFails() throws Exception {
        String paul = session("patient%40example.test", "patient-pass");
        for (int i = 0; i < 45; i++) MessageComposerThroughAppTest.send(paul, "Older " + i, "o.txt", "text/plain", new byte[] {'o'});
        MessageComposerThroughAppTest.send(paul, "A photo", "p.jpg", "image/jpeg", new byte[] {'j'});
        MessagesTabThroughAppTest.http("POST", "hold", "path=/files/.*-p\\.jpg", null);
        ActivityController<MessageDoctorActivity> conversation = paulsConversation(0);
        RecyclerView list = conversation.get().findViewById(R.id.recycler_view);
        for (int i = 0; i < 30 && list.getAdapter().getItemCount() < 40; i++) BackendStandIn.settle(1); // the newest page shows
        MessageComposerThroughAppTest.send(paul, "Did the photo come?", "a.txt", "text/plain", new byte[] {'a'});
        BackendStandIn.settle(40);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        laidOut(list);
        assertTrue("the new message does not show", BackendStandIn.shows(list, "Did the photo come?"));
    }

    /**
     * Paul's GIF shows in the practice's conversation: its preview is loaded from the stand-in. The loaded row is
     * taller than the screen's list, and the conversation still keeps its end: his next message shows at the sync.
     */
    @Test
    public void practiceViewsThePatientsGif() throws Exception {
        MessageComposerThroughAppTest.send(session("patient%40example.test", "patient-pass"), "A GIF", "g.gif", "image/gif",
                java.util.Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7"));
        ActivityController<MessageDoctorActivity> conversation = paulsConversation(30);
        String asked = new String(new URL("http://127.0.0.1:8089/asked").openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue("the GIF's preview was not asked for", asked.matches("(?s).*GET /files/[^\"]*-g\\.gif.*"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // a sync with nothing new
        BackendStandIn.settle(20);
        MessageComposerThroughAppTest.send(session("patient%40example.test", "patient-pass"), "Did it move?", "a.txt", "text/plain", new byte[] {'a'});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        BackendStandIn.settle(20);
        assertTrue("the new message below the GIF does not show", BackendStandIn.shows(conversation.get().findViewById(R.id.recycler_view), "Did it move?"));
        conversation.pause().stop().destroy();
    }

    /** The practice signed in, Paul's conversation opened from the icon's start, and [settle] steps settled. */
    private static ActivityController<MessageDoctorActivity> paulsConversation(int settle) throws Exception {
        BackendStandIn.signIn("doctor@example.test", "doctor-pass");
        Intent open = new Intent(BackendStandIn.launchFromIcon()).setClass(RuntimeEnvironment.getApplication(), MessageDoctorActivity.class)
                .putExtra("com.h43.jalrarix.ui.message.PATIENT_ID", 20);
        ActivityController<MessageDoctorActivity> conversation = Robolectric.buildActivity(MessageDoctorActivity.class, open).setup();
        BackendStandIn.settle(settle);
        return conversation;
    }

    /** [list] laid out on a phone's screen (its scroll handled), what that started settled, and laid out again. */
    private static void laidOut(RecyclerView list) throws InterruptedException {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        BackendStandIn.settle(30);
        list.layout(0, 0, 1080, 1920);
    }

    /** The main looper's clock 31 s on, what it started settled, and [list] laid out on a phone's screen. */
    private static void halfAMinute(RecyclerView list) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        BackendStandIn.settle(20);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** How often the stand-in was asked for Paul's conversation. */
    private static int syncsOfPaul() throws Exception {
        String asked = new String(new URL("http://127.0.0.1:8089/asked").openStream().readAllBytes(), StandardCharsets.UTF_8);
        com.google.gson.JsonElement n = com.google.gson.JsonParser.parseString(asked).getAsJsonObject().get("GET /patients/20/messages");
        return n == null ? 0 : n.getAsInt();
    }

    private static List<NotificationEventType> storedEventTypes(Patient3 account) throws Exception {
        EventLocalRepository events = BackendStandIn.instance(EventLocalRepository.class);
        List<Event> stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> FlowKt.first(EventStoreQueriesKt.observeEventsByAccount(events, account.getAccountId()), c));
        return stored.stream().map(e -> e.type).collect(java.util.stream.Collectors.toList());
    }

    /** The patient's conversation as the stand-in holds it, read with the doctor's own session. */
    static String messagesOfPaul() throws Exception {
        String cookie = session("doctor%40example.test", "doctor-pass");
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/patients/pat-20/messages?limit=10").openConnection();
        c.setRequestProperty("Cookie", cookie);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A session cookie of the stand-in for the user [email] (form-encoded), signed in with [password]. */
    static String session(String email, String password) throws Exception {
        HttpURLConnection login = (HttpURLConnection) new URL("http://127.0.0.1:8089/login").openConnection();
        login.setRequestMethod("POST");
        login.setDoOutput(true);
        login.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        login.getOutputStream().write(("email=" + email + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        login.getInputStream().readAllBytes();
        return login.getHeaderField("Set-Cookie").split(";")[0];
    }
}
