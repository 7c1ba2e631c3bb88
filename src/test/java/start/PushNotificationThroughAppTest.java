/*
 * Feeds push messages built from a data map to the app's messaging service and follows the
 * notification each one posts. push first checks the manifest wiring, one receiver for the push
 * action guarded by the send permission and the messaging action resolving to
 * DMFirebaseMessagingService, then calls onMessageReceived directly and returns the single
 * notification posted. The patient test follows the tap's saved intent into the account list and
 * checks that it forwards to the notified patient's home exactly once, also across returns. The
 * doctor test reads the whole intent stack the tap starts: the practice home first and the
 * patient's conversation last. Both tests sign in through BackendStandIn before pushing, since the
 * data fields come from the signed-in account.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.args.BundleArgs;
import app.model.Patient3;
import app.model.PatientIdentity;

import com.google.firebase.messaging.RemoteMessage;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.notification.DMFirebaseMessagingService;
import app.dispatch6.IntentExtras;
import com.h43.jalrarix.ui.accountlist.AccountListActivity;
import com.h43.jalrarix.ui.home.DoctorHomeActivity;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.message.MessageDoctorActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A push message for the signed-in patient reaches the manifest's messaging service: it shows the
 * message as a notification on a channel that exists, and a tap opens the account list. A doctor's
 * push about a patient's message opens that patient's conversation above the practice home.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class PushNotificationThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void pushMessageShowsANotificationThatOpensTheAccounts() throws Exception {
        // The returned account supplies the push's addressing fields below, so the message targets
        // this very user.
        Patient3 patient = BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity home = BackendStandIn.openHome(BackendStandIn.launchFromIcon());

        Map<String, String> data = new HashMap<>();
        data.put("message", "Your practice sent you a message");
        // The to_ fields name the recipient; event_type differs between the two tests and decides
        // where the notification's tap leads.
        data.put("to_user_id", String.valueOf(patient.getAccountId()));
        data.put("to_id", String.valueOf(patient.getAge()));
        data.put("to_role", patient.getKind().getRole());
        data.put("event_type", "MessageSentToPatient");
        Notification notification = push(data);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Your practice sent you a message", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getNotificationChannel returns null for an id that was never created, so this proves the
        // service created the channel it posts to.
        assertNotNull("the channel is not created: " + notification.getChannelId(), manager.getNotificationChannel(notification.getChannelId()));
        // getSavedIntent reads the intent the PendingIntent wraps without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AccountListActivity.class.getName(), tap.getComponent().getClassName());
        // Drains the intents started so far so the forward checked below is the account list's
        // own.
        while (shadowOf(home).getNextStartedActivity() != null) { } // what the home opened (the onboarding)
        ActivityController<AccountListActivity> shown = Robolectric.buildActivity(AccountListActivity.class, tap).create().start().resume().visible();
        AccountListActivity accounts = shown.get();
        BackendStandIn.settle(10);
        Intent open = shadowOf(accounts).getNextStartedActivity();
        assertNotNull("the accounts opened no home", open);
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        // The forwarded home must carry the identity built from the notified account's id in both
        // of its parts.
        assertEquals("not the notified patient's home", new PatientIdentity(patient.getAccountId(), patient.getAccountId()), BundleArgs.get(open));
        // Back on the accounts, twice: the home does not open again.
        for (int i = 0; i < 2; i++) {
            // Each pass plays a leave and return of the account list; a null next intent shows the
            // forward to the home ran only once.
            shown.pause().stop().restart().resume();
            BackendStandIn.settle(10);
            assertNull("the accounts opened the home again on a return", shadowOf(accounts).getNextStartedActivity());
        }
    }

    @Test
    public void doctorsPushAboutAPatientsMessageOpensTheirConversation() throws Exception {
        Patient3 doctor = BackendStandIn.signIn("doctor@example.test", "doctor-pass");
        BackendStandIn.launchFromIcon();

        Map<String, String> data = new HashMap<>();
        data.put("message", "Paul Ortho sent you a message");
        // about_patient_id "20" is expected back as the conversation's PATIENT_ID extra 20 below.
        data.put("to_user_id", "1");
        data.put("to_id", String.valueOf(doctor.getAge()));
        data.put("to_role", doctor.getKind().getRole());
        data.put("about_patient_id", "20");
        data.put("event_type", "PatientSentMessageToDoctor");
        // getSavedIntents gives the whole stack the tap starts: the practice home at index 0 and
        // the conversation last, so closing the conversation lands on the home.
        Intent[] tap = shadowOf(push(data).contentIntent).getSavedIntents();
        assertEquals(DoctorHomeActivity.class.getName(), tap[0].getComponent().getClassName());
        Intent chat = tap[tap.length - 1];
        assertEquals(MessageDoctorActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(20, chat.getIntExtra("com.h43.jalrarix.ui.message.PATIENT_ID", -1));
        // The conversation is opened as the signed-in doctor's account.
        assertEquals(doctor.getAccountId(), IntentExtras.argumentId(chat));
        MessageDoctorActivity conversation = Robolectric.buildActivity(MessageDoctorActivity.class, chat).setup().get();
        BackendStandIn.settle(30);
        // The text comes from the conversation BackendStandIn serves for patient 20, showing the
        // screen loaded it.
        assertTrue("Paul's conversation is not shown", BackendStandIn.shows(conversation.getWindow().getDecorView(), "Your scan was reviewed."));
    }

    /** Hands the manifest's messaging service a push of [data]; gives the one notification it shows. */
    private static Notification push(Map<String, String> data) throws Exception {
        // a device hands a push to the app's receiver of Firebase, which starts the messaging service
        Context app = RuntimeEnvironment.getApplication();
        PackageManager packages = app.getPackageManager();
        // Restricting the query to the app's package keeps receivers of other installed packages
        // out of the count.
        List<ResolveInfo> receivers = packages.queryBroadcastReceivers(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()), 0);
        assertEquals("no receiver takes pushes", 1, receivers.size());
        // The receiver only accepts broadcasts from senders holding this permission.
        assertEquals("com.google.android.c2dm.permission.SEND", receivers.get(0).activityInfo.permission);
        ResolveInfo messaging = packages.resolveService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(DMFirebaseMessagingService.class.getName(), messaging.serviceInfo.name);
        // The service is created and called directly, skipping the broadcast the receiver would
        // send on a device.
        DMFirebaseMessagingService service = Robolectric.buildService(DMFirebaseMessagingService.class).create().get();
        // The message id is built from event_type, for example "m-MessageSentToPatient".
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").setMessageId("m-" + data.get("event_type")).setData(data).build());
        BackendStandIn.settle(10);
        List<Notification> shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification means this push posted one and nothing earlier in the test
        // posted any.
        assertEquals(1, shown.size());
        return shown.get(0);
    }
}
