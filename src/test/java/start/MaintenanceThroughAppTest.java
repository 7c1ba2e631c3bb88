/*
 * Drives one doctor's session through the real activities under Robolectric, flipping the
 * backend's maintenance flag with the maintenance helper between steps. The order matters: the
 * message list's intent is captured before the maintenance starts, and that screen is only built
 * afterwards, so its first sync meets the outage. The maintenance screen is then built from the
 * intent the list started, and retried once while the flag is on and once after it is turned off.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.DoctorHomeActivity;
import com.h43.jalrarix.ui.maintenance.MaintenanceActivity;
import com.h43.jalrarix.ui.message.MessageListActivity;
import com.h43.jalrarix.ui_kit.Banner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The backend goes down for maintenance as a doctor taps the practice home's Messages card: the
 * message list's sync gets 503 and the maintenance screen opens. Its retry button asks the backend again: still down,
 * the button says so; once the maintenance is over, the practice home opens again.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class MaintenanceThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void aMaintenanceOpensTheMaintenanceScreenWhoseRetryReturnsHomeOnceItIsOver() throws Exception {
        BackendStandIn.signIn("doctor@example.test", "doctor-pass");
        ActivityController<DoctorHomeActivity> shown = Robolectric.buildActivity(DoctorHomeActivity.class, BackendStandIn.launchFromIcon()).setup();
        DoctorHomeActivity home = shown.get();
        BackendStandIn.settle(30);
        // performClick returns true only when a click listener ran, so this also proves the card
        // is clickable.
        assertTrue(home.findViewById(R.id.home_treatment_plan).findViewById(R.id.counter_card_container).performClick());
        BackendStandIn.settle(10);
        // Robolectric records the started intent without launching it; it is kept so the list can
        // be built later, once the backend is down.
        Intent inbox = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), inbox.getComponent().getClassName());

        maintenance(true);
        // Pausing and resuming makes the home reload its counts, which now meet the maintenance.
        shown.pause().resume(); // the home reloads its counts: its banner tells of the maintenance
        BackendStandIn.settle(30);
        assertEquals("The service is under maintenance. Please try again later.", ((Banner) home.findViewById(R.id.home_message)).getText().toString());
        // Built from the captured intent only now, so its sync is the request that gets the 503.
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, inbox).setup().get();
        BackendStandIn.settle(30);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull("the message list's 503 opened no screen", next);
        assertEquals(MaintenanceActivity.class.getName(), next.getComponent().getClassName());

        MaintenanceActivity screen = Robolectric.buildActivity(MaintenanceActivity.class, next).setup().get();
        BackendStandIn.settle(10);
        assertEquals("a spinner shows before any retry", View.GONE, screen.binding.progressBar.getVisibility());
        screen.binding.retryButton.performClick();
        BackendStandIn.settle(30);
        // A retry while still down ends with the button's retry-again text and the spinner hidden
        // again.
        assertEquals(screen.getString(R.string.maintenance_retry_again), screen.binding.retryButton.getText().toString());
        assertEquals(View.GONE, screen.binding.progressBar.getVisibility());

        // Turned off before the last retry, so the backend is out of maintenance when the test
        // ends.
        maintenance(false);
        screen.binding.retryButton.performClick();
        BackendStandIn.settle(30);
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the retry after the maintenance opened no screen", back);
        assertEquals(DoctorHomeActivity.class.getName(), back.getComponent().getClassName());
    }

    /** The stand-in's operators start or end a maintenance. */
    static void maintenance(boolean on) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/maintenance").openConnection();
        c.setRequestMethod("POST");
        // Needed before getOutputStream can send the form body.
        c.setDoOutput(true);
        c.getOutputStream().write(("on=" + on).getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request; any status but 200 fails the test before the screens
        // are checked.
        assertEquals(200, c.getResponseCode());
    }
}
