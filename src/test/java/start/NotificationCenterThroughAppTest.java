package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.DoctorHomeActivity;
import com.h43.jalrarix.ui.notifications.AdditionalScanCenterActivity;
import com.h43.jalrarix.ui.notifications.NotificationCenterActivity;
import com.h43.jalrarix.ui.patient.PatientInfoActivity;
import com.h43.jalrarix.ui.previous.ScanDetailDoctorActivity;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A signed-in doctor taps the dashboard's notifications card: the notification centre lists the
 * practice's events from the stand-in, a filter chip narrows them to one level, and a tapped row's
 * event is reviewed at the stand-in. The additional-scan card opens the additional scan centre,
 * which lists the patients' additional scans; a tapped one opens the scan's doctor detail, which
 * shows the scan's review date, patient and the doctor's comment from the stand-in, and whose button opens the patient's card.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class NotificationCenterThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void doctorFiltersTheNotificationCentreAndReviewsAnEvent() throws Exception {
        NotificationCenterActivity centre = openFromDashboard(R.id.home_online_training, NotificationCenterActivity.class);
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        assertNotNull("no warning row", BackendStandIn.rowShowing(list, R.id.notification_row_label, "Aligner not seated"));
        assertNotNull("no alert row", BackendStandIn.rowShowing(list, R.id.notification_row_label, "Scan overdue"));
        assertFalse("the pull's spinner still turns", pullToRefresh(centre));
        assertNotNull("the pull lost the rows", BackendStandIn.rowShowing(list, R.id.notification_row_label, "Scan overdue"));

        centre.findViewById(R.id.chip_warning).performClick();
        BackendStandIn.settle(40);
        assertEquals(List.of(R.id.chip_warning), ((ChipGroup) centre.findViewById(R.id.chip_group)).getCheckedChipIds());
        centre.findViewById(R.id.chip_warning).performClick(); // tapped again, the filter stays and so does its chip
        BackendStandIn.settle(20);
        assertEquals(List.of(R.id.chip_warning), ((ChipGroup) centre.findViewById(R.id.chip_group)).getCheckedChipIds());
        assertNull(BackendStandIn.rowShowing(list, R.id.notification_row_label, "Scan overdue"));
        View row = BackendStandIn.rowShowing(list, R.id.notification_row_label, "Aligner not seated");
        assertNotNull("the warning row went with the filter", row);

        assertEquals("1", unresolved("warning"));
        row.performClick();
        BackendStandIn.settle(20);
        assertEquals("the tapped event was not reviewed at the stand-in", "0", unresolved("warning"));
    }

    @Test
    public void doctorOpensAnAdditionalScanFromItsCentre() throws Exception {
        AdditionalScanCenterActivity centre = openFromDashboard(R.id.home_additional_scan, AdditionalScanCenterActivity.class);
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        assertFalse("the pull's spinner still turns", pullToRefresh(centre));
        assertEquals(View.VISIBLE, list.getVisibility());
        View row = BackendStandIn.rowShowing(list, R.id.notification_row_label, "Additional scan");
        assertNotNull("the additional scan is not listed", row);
        assertTrue(BackendStandIn.shows(row, "Sore gum on the lower right."));
        assertFalse("a notification-centre event is listed", BackendStandIn.shows(list, "Scan overdue"));

        row.performClick();
        BackendStandIn.settle(10);
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertNotNull("the row opened nothing", open);
        assertEquals(ScanDetailDoctorActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(500, open.getIntExtra("com.h43.jalrarix.ui.previous.additional.SCAN_ID", -1));
        assertEquals(20, open.getIntExtra("com.h43.jalrarix.ui.previous.additional.PATIENT_ID", -1));
        ScanDetailDoctorActivity detail = Robolectric.buildActivity(ScanDetailDoctorActivity.class, open).setup().get();
        BackendStandIn.settle(30);
        // The scan as the stand-in gives it (data.json: scan 500 of Paul Ortho, taken 2026-01-01, published 2026-01-02 01:00 UTC, one doctor comment).
        assertEquals("the scan's review date", DateFormat.getDateInstance(DateFormat.LONG).format(new Date(1767315600000L)),
                ((TextView) detail.findViewById(R.id.doctor_scan_date)).getText().toString());
        assertEquals("Paul Ortho", ((TextView) detail.findViewById(R.id.doctor_scan_doctor)).getText().toString());
        assertEquals("the doctor's comment on the scan", "Keep wearing aligner 3.", ((TextView) detail.findViewById(R.id.doctor_scan_comment)).getText().toString());
        detail.findViewById(R.id.doctor_scan_button).performClick();
        BackendStandIn.settle(10);
        Intent card = shadowOf(detail).getNextStartedActivity();
        assertEquals(PatientInfoActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(20, card.getIntExtra("com.h43.jalrarix.ui.patient.PATIENT_ID", -1));
    }

    /** Signs the doctor in, opens the practice home and taps its dashboard card [cardId]; gives the [screen] it opens, settled. */
    static <T extends Activity> T openFromDashboard(int cardId, Class<T> screen) throws Exception {
        BackendStandIn.signIn("doctor@example.test", "doctor-pass");
        DoctorHomeActivity practice = Robolectric.buildActivity(DoctorHomeActivity.class, BackendStandIn.launchFromIcon()).setup().get();
        BackendStandIn.settle(30);
        assertTrue(practice.findViewById(cardId).findViewById(R.id.counter_card_container).performClick());
        BackendStandIn.settle(10);
        Intent open = shadowOf(practice).getNextStartedActivity();
        assertTrue("the card opened " + open, open != null && screen.getName().equals(open.getComponent().getClassName()));
        T shown = Robolectric.buildActivity(screen, open).setup().get();
        BackendStandIn.settle(40);
        return shown;
    }

    /** Pulls [screen]'s list down (its registered refresh listener, spinner shown), settled; gives whether the spinner still turns. */
    static boolean pullToRefresh(Activity screen) throws Exception {
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refresh_layout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        BackendStandIn.settle(30);
        return refresh.isRefreshing();
    }

    /** The stand-in's count of the doctor's unresolved notifications at [level]. */
    static String unresolved(String level) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/doctors/10/events/count-unresolved-action-required?level="
                + level + "&type=ClinicalNotificationPublished,PatientGoalOverdue").openConnection();
        c.setRequestProperty("Cookie", DoctorMessageThroughAppTest.session("doctor%40example.test", "doctor-pass"));
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return body.replaceAll(".*\"count\":\"([0-9]+)\".*", "$1");
    }
}
