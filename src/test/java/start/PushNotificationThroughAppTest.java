package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.model.Patient3;

import com.google.firebase.messaging.RemoteMessage;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.notification.DMFirebaseMessagingService;
import com.h43.jalrarix.ui.accountlist.AccountListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A push message for the signed-in patient reaches the manifest's messaging service: it shows the
 * message as a notification on a channel that exists, and a tap opens the account list.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class PushNotificationThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void pushMessageShowsANotificationThatOpensTheAccounts() throws Exception {
        Patient3 patient = BackendStandIn.signIn("patient@example.test", "patient-pass");
        BackendStandIn.openHome(BackendStandIn.launchFromIcon());

        Map<String, String> data = new HashMap<>();
        data.put("message", "Your practice sent you a message");
        data.put("to_user_id", String.valueOf(patient.getAccountId()));
        data.put("to_id", String.valueOf(patient.getAge()));
        data.put("to_role", patient.getKind().getRole());
        data.put("event_type", "MessageSentToPatient");
        DMFirebaseMessagingService service = Robolectric.buildService(DMFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").setMessageId("m-1").setData(data).build());
        BackendStandIn.settle(10);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Your practice sent you a message", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull("the channel is not created: " + notification.getChannelId(), manager.getNotificationChannel(notification.getChannelId()));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AccountListActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(AccountListActivity.class, tap).create().start().resume().visible();
        BackendStandIn.settle(10);
    }
}
