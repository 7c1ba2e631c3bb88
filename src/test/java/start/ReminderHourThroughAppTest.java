package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TimePicker;

import app.settings.SettingsFragment;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A signed-in patient opens the Info tab, taps the reminder hour and picks 14:00 in the hour
 * picker; back on the tab later, the settings show the picked hour, which the stand-in has for its reminders.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class ReminderHourThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void aPickedHourIsKept() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity home = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        SettingsFragment page = (SettingsFragment) BackendStandIn.showTab(home, 4); // the Info tab
        page.binding.secondaryButton.performClick(); // the reminder hour
        BackendStandIn.settle(20);
        Dialog picker = ShadowDialog.getLatestDialog();
        TimePicker hour = picker.findViewById(R.id.content_container);
        assertNotNull("the hour dialog shows no picker", hour);
        hour.setHour(14);
        picker.findViewById(R.id.apply_button).performClick();
        BackendStandIn.settle(40);

        BackendStandIn.showTab(home, 1);
        page = (SettingsFragment) BackendStandIn.showTab(home, 4);
        assertEquals("2:00 PM", page.binding.secondaryButton.getText().toString());
        String doctor = MessagesTabThroughAppTest.http("POST", "login", "email=doctor%40example.test&password=doctor-pass", null);
        assertTrue("the stand-in does not remind at 14:00", MessagesTabThroughAppTest.http("GET", "patients/pat-20", null, doctor).contains("\"push_notification_hour\":14,"));
    }
}
