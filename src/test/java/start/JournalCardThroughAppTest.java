package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.JournalFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The patient's card on the journal, reached as a user does: signed in, the launcher opens the
 * patient home, whose journal page loads the stored patient and binds it (JournalPresenter through
 * LoadAndApplyAction and BindPatientCardAction): the app bar shows the first name that the backend stand-in serves, and,
 * the patient's aligner monitoring being go-live, the metric cell shows the current aligner number.
 * Once the journal sync has ended (JournalSyncer.state), the journal's spinner is hidden. A pull
 * syncs the journal again, and its spinner stops when that sync ends; bringing no new message, it
 * keeps the Messages tab's badge of the messages not read yet; it runs once, not again at each
 * return to the home. On a tablet (sw600dp, R.bool.isTablet), the journal underlines its
 * previous-monitoring button.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class JournalCardThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void journalShowsThePatientsCard() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        Intent next = BackendStandIn.launchFromIcon();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = BackendStandIn.openHome(next);
        Fragment journal = home.getSupportFragmentManager().findFragmentById(R.id.container);
        TextView name = journal.requireView().findViewById(R.id.app_bar_name);
        assertEquals("Paul", name.getText().toString());
        View aligner = journal.requireView().findViewById(R.id.last_scan);
        assertEquals(View.VISIBLE, aligner.getVisibility());
        assertEquals("3", ((TextView) aligner.findViewById(R.id.metric_cell_value)).getText().toString());
        assertEquals(View.GONE, journal.requireView().findViewById(R.id.progress_bar).getVisibility());
        // One patient, no guardian: the header that names the patient being checked stays hidden.
        assertEquals(View.GONE, journal.requireView().findViewById(R.id.patient_information).getVisibility());
        assertTrue("the scan card's texts lie over its picture", ((View) journal.requireView().findViewById(R.id.summary_title).getParent()).getTop() >= journal.requireView().findViewById(R.id.summary_image).getBottom());
        // Scrolled to its end, the journal's last button lies above its sheet, not under it.
        View messages = journal.requireView().findViewById(R.id.previous_monitoring), sheet = journal.requireView().findViewById(R.id.bottom_sheet);
        ((View) messages.getParent().getParent()).scrollTo(0, messages.getBottom());
        int[] at = new int[2], below = new int[2];
        messages.getLocationInWindow(at);
        sheet.getLocationInWindow(below);
        assertTrue("the home's sheet covers its Messages button", sheet.isShown() && at[1] + messages.getHeight() <= below[1]);
    }

    @Test
    @Config(qualifiers = "w600dp-h960dp")
    public void aTabletUnderlinesThePreviousMonitoringButton() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity home = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        TextView scanbox = home.getSupportFragmentManager().findFragmentById(R.id.container).requireView().findViewById(R.id.scanbox);
        assertTrue("a 7-inch tablet reads isTablet false", (scanbox.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
    }

    @Test
    public void aPullEndsWithTheJournalSync() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        ActivityController<HomeActivity> screen = BackendStandIn.homeScreen(BackendStandIn.launchFromIcon());
        HomeActivity home = screen.get();
        BottomNavigationView bar = home.findViewById(R.id.navigation_view);
        assertTrue("the practice's messages show no badge", bar.getBadge(1).isVisible()); // HomePresenter's TAB_MESSAGES
        BackendStandIn.settle(20);
        JournalFragment journal = (JournalFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        SwipeRefreshLayout refresh = journal.requireView().findViewById(R.id.swipe_refresh);
        journal.refreshHome(); // the spinner shows, or stops at once when the reload ends before it suspends
        BackendStandIn.settle(30);
        assertEquals(false, refresh.isRefreshing());
        assertTrue("the pull hid the badge of unread messages", bar.getBadge(1).isVisible());
        // The pull ran once: a return to the home pulls nothing, so the practice's next change waits for the next pull.
        String doctor = MessagesTabThroughAppTest.http("POST", "login", "email=doctor%40example.test&password=doctor-pass", null);
        MessagesTabThroughAppTest.http("PUT", "patients/pat-20", "firstname=Paula", doctor);
        try {
            screen.pause().stop().restart().resume();
            BackendStandIn.settle(30);
            TextView name = journal.requireView().findViewById(R.id.app_bar_name);
            assertEquals("the return pulled again", "Paul", name.getText().toString());
        } finally {
            MessagesTabThroughAppTest.http("PUT", "patients/pat-20", "firstname=Paul", doctor);
        }
    }
}
