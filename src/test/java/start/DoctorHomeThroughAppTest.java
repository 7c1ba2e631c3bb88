package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.home.HomeFragment;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.ui.EnterActivity;
import com.h43.jalrarix.ui_kit.AppBar;
import com.h43.jalrarix.ui.home.DoctorHomeActivity;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A signed-in doctor: the launcher routes to the practice home, which shows its dashboard tab. */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class DoctorHomeThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void signedInDoctorLandsOnThePracticeHomeDashboard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendStandIn.signIn("doctor@example.test", "doctor-pass");

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(EnterActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<EnterActivity> enter = Robolectric.buildActivity(EnterActivity.class, launch).setup();
        BackendStandIn.settle(30);
        // getNextStartedActivity gives null when nothing was started, hence the null check before
        // the component is read.
        Intent next = shadowOf(enter.get()).getNextStartedActivity();
        assertNotNull("the entry screen started nothing", next);
        assertEquals(DoctorHomeActivity.class.getName(), next.getComponent().getClassName());

        // The home is built from the very intent the entry screen started, so its extras reach the
        // home.
        ActivityController<DoctorHomeActivity> home = Robolectric.buildActivity(DoctorHomeActivity.class, next).setup();
        BackendStandIn.settle(30);
        Activity shown = home.get();
        assertTrue(!shown.isFinishing());
        Fragment page = home.get().getSupportFragmentManager().findFragmentById(com.h43.jalrarix.R.id.container);
        assertTrue(String.valueOf(page), page instanceof HomeFragment);
        // A null value prints as "null" and fails the match; a loaded one reads like
        // "HomeCounters(messageCount=3, additionalScanCount=0, notificationCount=1)".
        String counts = String.valueOf(((HomeFragment) page).getViewModel().getCounters().getValue());
        assertTrue("the dashboard counts did not load: " + counts, counts.matches("HomeCounters\\(messageCount=\\d+, additionalScanCount=\\d+, notificationCount=\\d+\\)"));
        // a count of 0 (its card off) is greyed, the others not
        java.util.Map<Boolean, Integer> looks = new java.util.HashMap<>();
        for (int card : new int[] {com.h43.jalrarix.R.id.home_additional_scan, com.h43.jalrarix.R.id.home_treatment_plan, com.h43.jalrarix.R.id.home_online_training}) {
            TextView value = page.requireView().findViewById(card).findViewById(com.h43.jalrarix.R.id.counter_card_value);
            // Keyed by whether the card shows "0", so a later card with the same key overwrites
            // the earlier one's colour and the map holds at most two entries.
            looks.put("0".equals(value.getText().toString()), value.getCurrentTextColor());
        }
        // Needs at least one zero card and one non-zero card, e.g. scan 0, plan 2, training 5
        // gives {true, false}.
        assertEquals("counts of 0 and others: " + looks, 2, looks.size());
        assertNotEquals("a count of 0 looks as the others", looks.get(true), looks.get(false));
        assertEquals("Ada Molar", ((AppBar) page.requireView().findViewById(com.h43.jalrarix.R.id.home_app_bar)).getName()); // not the email
    }
}
