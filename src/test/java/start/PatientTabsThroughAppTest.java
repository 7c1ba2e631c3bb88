package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.appointment.model.AppointmentItem;
import app.billing.ui.BillingFragment;

import app.home.AppointmentListAdapter;
import app.home.BeforeAfterInfo;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A signed-in patient taps the Appointments tab of the home screen (the practice enables
 * appointments): the tab lists the appointment booked at the backend stand-in; then the Payments
 * tab shows the patient's balance. A balance load that fails does not lose the patient's home.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class PatientTabsThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void appointmentsTabListsTheBookedAppointmentAndPaymentsShowsTheBalance() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendStandIn.signIn("patient@example.test", "patient-pass");

        Intent next = BackendStandIn.launchFromIcon();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = BackendStandIn.openHome(next);
        BottomNavigationView tabs = home.findViewById(R.id.navigation_view);
        assertNotNull("no Appointments tab", tabs.getMenu().findItem(2));
        // every tab reads its word, not only the selected one: the icons are one tinted shape
        assertEquals(com.google.android.material.navigation.NavigationBarView.LABEL_VISIBILITY_LABELED, tabs.getLabelVisibilityMode());

        tabs.setSelectedItemId(2);
        BackendStandIn.settle(40);
        Object page = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue("the Appointments tab shows " + page, page instanceof BeforeAfterInfo);
        RecyclerView list = ((BeforeAfterInfo) page).getBinding().recyclerView;
        shadowOf(Looper.getMainLooper()).idle();
        AppointmentListAdapter adapter = (AppointmentListAdapter) list.getAdapter();
        // the booked appointment the stand-in serves (data.json id 900) is listed as confirmed and upcoming
        assertTrue("the booked appointment is not listed: " + adapter.getCurrentList(), adapter.getCurrentList().stream()
                .anyMatch(row -> row instanceof AppointmentItem && ((AppointmentItem) row).appointment.getCancelPath().endsWith("/appointments/900")
                        && ((AppointmentItem) row).appointment.getUpcomingConfirmed()));
        // it names no dentist: its row keeps the name's "N/A" placeholder hidden (AppointmentCellHolder)
        assertEquals(View.INVISIBLE, BackendStandIn.rowShowing(list, R.id.appointment_detail_subtitle, "N/A").findViewById(R.id.appointment_detail_subtitle).getVisibility());
        // both rows that show it (the next appointment, the list's row) name it as the patient's own
        int named = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView uptext = list.getChildAt(i).findViewById(R.id.badge_cell_uptext);
            if (uptext == null) continue;
            assertEquals("Appointment for Paul Ortho", uptext.getText().toString());
            named++;
        }
        assertEquals(2, named);

        // the Payments tab opens and shows the patient's balance from the stand-in (data.json "balances")
        tabs.setSelectedItemId(3);
        BackendStandIn.settle(40);
        Fragment payments = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue("the Payments tab shows " + payments, payments instanceof BillingFragment);
        TextView balance = payments.requireView().findViewById(R.id.current_balance);
        assertTrue("balance shows " + balance.getText(), balance.getText().toString().contains("150"));
        // with its title (item_billing_account gave the two balances none)
        assertEquals("Current balance", ((TextView) payments.requireView().findViewById(R.id.current_balance_title)).getText().toString());
        // above the rows, the billing account's line (their container's clearing once took it off the page)
        assertTrue("the billing account's line does not show", BackendStandIn.shows(payments.requireView(), "Account number: Main Street Orthodontics"));
    }

    @Test
    public void aBalanceLoadThatFailsKeepsThePatientsHome() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity home = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        BottomNavigationView tabs = home.findViewById(R.id.navigation_view);
        // the balance load fails (here in a maintenance), which clears the patient's own row; once
        // the backend is back, the Home tab reads it back and shows the patient's summary
        MaintenanceThroughAppTest.maintenance(true);
        tabs.setSelectedItemId(3);
        BackendStandIn.settle(40);
        MaintenanceThroughAppTest.maintenance(false);
        tabs.setSelectedItemId(0);
        BackendStandIn.settle(40);
        assertTrue("the Home tab does not show the summary", BackendStandIn.shows(home.findViewById(R.id.container), "Time for your scan"));
    }
}
