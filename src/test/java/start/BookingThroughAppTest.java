package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.appointment.model.AppointmentItem;
import app.args.BundleArgs;
import app.billing.ui.BillingFragment;
import app.home.AppointmentListAdapter;
import app.home.BeforeAfterInfo;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.appointment.AppointmentBookingActivity;
import com.h43.jalrarix.ui.billing.PaymentActivity;
import com.h43.jalrarix.ui.home.HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A signed-in patient opens the booking of the next appointment from the Appointments tab (the
 * appointment to book that the backend stand-in describes), and the payment screen from the
 * Payments tab (the balance to pay, and the payment page for the amount typed; nothing is paid).
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class BookingThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    private static HomeActivity homeOnTab(int tab) throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity home = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        ((BottomNavigationView) home.findViewById(R.id.navigation_view)).setSelectedItemId(tab);
        BackendStandIn.settle(40);
        return home;
    }

    /** The screen [from] has started since, checked to be [screen]. */
    private static Intent started(android.app.Activity from, Class<?> screen) throws InterruptedException {
        BackendStandIn.settle(5);
        Intent open = shadowOf(from).getNextStartedActivity();
        assertNotNull(from + " opened nothing", open);
        assertEquals(screen.getName(), open.getComponent().getClassName());
        return open;
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theAppointmentToBookOpensTheBookingScreen() throws Exception {
        HomeActivity home = homeOnTab(2);
        RecyclerView list = ((BeforeAfterInfo) home.getSupportFragmentManager().findFragmentById(R.id.container)).getBinding().recyclerView;
        AppointmentListAdapter adapter = (AppointmentListAdapter) list.getAdapter();
        int row = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getCurrentList().get(i);
            if (item instanceof AppointmentItem && ((AppointmentItem) item).appointment.getAppointmentToBookType() != 0) row = i;
        }
        assertTrue("no appointment to book is listed: " + adapter.getCurrentList(), row >= 0);
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        assertNotNull("the row to book is not shown", holder);
        holder.itemView.findViewById(R.id.switch_toggle).performClick();
        Intent open = started(home, AppointmentBookingActivity.class);

        AppointmentBookingActivity booking = Robolectric.buildActivity(AppointmentBookingActivity.class, open).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(20);
        // the screen's view model is the patient's that the row was listed for, booking in treatment (not comfort)
        assertEquals(BundleArgs.get(open), booking.getViewModel().getParams());
        assertTrue(!booking.getViewModel().getParams().isUnset);
        assertEquals(Boolean.FALSE, booking.getHeaderState().getValue());
        assertFalse("the book button is on before a slot is picked", booking.getBinding().getSecondary().isEnabled());
    }

    @Test
    public void thePaymentScreenShowsTheBalanceToPay() throws Exception {
        HomeActivity home = homeOnTab(3);
        Fragment payments = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue("the Payments tab shows " + payments, payments instanceof BillingFragment);
        ViewGroup rows = (ViewGroup) ((BillingFragment) payments).getBinding().fourth;
        assertEquals("billing rows", 1, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.action_cell).findViewById(2131427756).performClick();
        Intent open = started(home, PaymentActivity.class);

        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, open).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(20);
        EditText amount = payment.findViewById(R.id.amount_input);
        assertEquals("the amount to pay", "150", amount.getText().toString());
        assertEquals("€", ((TextView) payment.findViewById(2131427698)).getText().toString());
        View pay = payment.findViewById(R.id.go_to_billing);
        amount.setText("100");
        assertTrue("the pay button stays off", pay.isEnabled());
        pay.performClick();
        BackendStandIn.settle(5);
        Intent page = shadowOf(payment).getNextStartedActivity();
        assertNotNull("the pay button opened no payment page", page);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(String.valueOf(page.getData()), page.getData().toString().endsWith("=100.0"));
    }
}
