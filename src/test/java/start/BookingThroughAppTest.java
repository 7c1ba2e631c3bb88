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
import app.appointment.model.AppointmentSlot;
import app.args.BundleArgs;
import app.billing.ui.BillingFragment;
import app.home.AppointmentListAdapter;
import app.home.BeforeAfterInfo;

import items.BookingItem;
import items.DayItem;

import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * A signed-in patient opens the booking of the next appointment from the Appointments tab (the
 * appointment to book that the backend stand-in describes), picks one of its free slots and books
 * it, and the payment screen from the
 * Payments tab (the balance to pay, and the payment page for the amount typed; nothing is paid).
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class BookingThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    /**
     * Signing in first stores the account, so the launcher's next screen is the home; the tests
     * pass 2 for the Appointments tab and 3 for Payments.
     */
    private static HomeActivity homeOnTab(int tab) throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity home = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        ((BottomNavigationView) home.findViewById(R.id.navigation_view)).setSelectedItemId(tab);
        BackendStandIn.settle(40);
        return home;
    }

    /** The screen [from] has started since, checked to be [screen]. */
    private static Intent started(android.app.Activity from, Class<?> screen) throws InterruptedException {
        // About half a second lets the tap's startActivity be posted before it is read.
        BackendStandIn.settle(5);
        // Robolectric removes the intent it hands back, so each started screen can be checked only
        // once.
        Intent open = shadowOf(from).getNextStartedActivity();
        assertNotNull(from + " opened nothing", open);
        assertEquals(screen.getName(), open.getComponent().getClassName());
        return open;
    }

    /**
     * Measures and lays out at 1080 by 1920, a phone-sized screen, as BackendStandIn.rowShowing
     * does, so the RecyclerView binds its visible rows.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Taps the Appointments tab's row to book; gives the booking screen it opens. */
    private static AppointmentBookingActivity openBooking(HomeActivity home) throws Exception {
        // The row is found in the adapter's data, not in the views: adapter positions exist even
        // while the list is still unmeasured.
        AppointmentListAdapter adapter = (AppointmentListAdapter) appointmentList(home).getAdapter();
        // The loop does not stop at a match, so the last listed appointment to book wins; for
        // example, items [header, booked (type 0), to book (type 1)] give row 2.
        int row = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getCurrentList().get(i);
            if (item instanceof AppointmentItem && ((AppointmentItem) item).appointment.getAppointmentToBookType() != 0) row = i;
        }
        // row stays -1 when no item has a nonzero book type.
        assertTrue("no appointment to book is listed: " + adapter.getCurrentList(), row >= 0);
        // Without this layout, findViewHolderForAdapterPosition would find no holder and give
        // null.
        layOut(appointmentList(home));
        RecyclerView.ViewHolder holder = appointmentList(home).findViewHolderForAdapterPosition(row);
        assertNotNull("the row to book is not shown", holder);
        // The row's switch_toggle view is the one that takes the tap that starts booking.
        holder.itemView.findViewById(R.id.switch_toggle).performClick();
        Intent open = started(home, AppointmentBookingActivity.class);

        // Taken through visible() so the screen's views are attached and can take clicks.
        AppointmentBookingActivity booking = Robolectric.buildActivity(AppointmentBookingActivity.class, open).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(20);
        // the screen's view model is the patient's that the row was listed for
        assertEquals(BundleArgs.get(open), booking.getViewModel().getParams());
        return booking;
    }

    /**
     * Looks up the container's current page on each call rather than keeping it, so after a tab
     * switch the list of the newly shown page is read.
     */
    private static RecyclerView appointmentList(HomeActivity home) {
        return ((BeforeAfterInfo) home.getSupportFragmentManager().findFragmentById(R.id.container)).getBinding().recyclerView;
    }

    /** The appointments the Appointments tab lists with a date. */
    private static int datedAppointments(HomeActivity home) {
        // Only AppointmentItem rows with a date are counted; other row kinds and undated
        // appointments to book are skipped.
        int dated = 0;
        for (Object item : ((AppointmentListAdapter) appointmentList(home).getAdapter()).getCurrentList()) {
            if (item instanceof AppointmentItem && ((AppointmentItem) item).appointment.getDate() != null) dated++;
        }
        return dated;
    }

    /** The booking screen's day rows. */
    private static List<DayItem> days(AppointmentBookingActivity booking) {
        // Keeps the day rows in the booking adapter's order; other BookingItem kinds are dropped.
        List<DayItem> days = new ArrayList<>();
        for (BookingItem item : booking.getAdapter().getItems()) if (item instanceof DayItem) days.add((DayItem) item);
        return days;
    }

    @Test
    public void theAppointmentToBookOpensTheBookingScreen() throws Exception {
        HomeActivity home = homeOnTab(2);
        // the stand-in's booked appointment has its row (its words: PatientTabsThroughAppTest)
        RecyclerView list = appointmentList(home);
        layOut(list);
        // The label sits two levels above the list; shows searches every text view under that view
        // recursively.
        assertTrue("the tab's label", BackendStandIn.shows((View) list.getParent().getParent(), "My appointments"));
        // The default data describes exactly one booked appointment.
        assertEquals("booked appointments listed", 1, datedAppointments(home));
        AppointmentBookingActivity booking = openBooking(home);
        // booking in treatment (not comfort)
        assertTrue(!booking.getViewModel().getParams().isUnset);
        assertEquals(Boolean.FALSE, booking.getHeaderState().getValue());
        // The book button stays disabled until a slot is picked.
        assertFalse("the book button is on before a slot is picked", booking.getBinding().getSecondary().isEnabled());
    }

    @Test
    public void theFreeDatesShowAndAPickedSlotIsBooked() throws Exception {
        HomeActivity home = homeOnTab(2);
        int booked = datedAppointments(home);
        AppointmentBookingActivity booking = openBooking(home);
        // the stand-in's free slots of the coming days: a row a day, the practice's name above them
        List<DayItem> days = days(booking);
        assertEquals("days with free slots", 2, days.size());
        assertEquals("free slots of the first day", 2, days.get(0).getDay().getSlots().size());
        assertTrue(BackendStandIn.shows(booking.getBinding().getExtra(), "Main Street Orthodontics"));
        AppointmentSlot picked = days.get(0).getDay().getSlots().get(0);

        RecyclerView list = (RecyclerView) booking.getBinding().getExtra();
        layOut(list);
        ViewGroup firstDay = (ViewGroup) list.findViewHolderForAdapterPosition(booking.getAdapter().getItems().indexOf(days.get(0))).itemView;
        // The day row's second child is taken as its first slot's button; the next assertion
        // checks that slot 0 was picked.
        firstDay.getChildAt(1).performClick();
        assertEquals(picked, booking.getSelectedDate());
        assertTrue("the book button stays off once a slot is picked", booking.getBinding().getSecondary().isEnabled());
        // Laid out again so the rows rebound after the pick carry their new tints.
        layOut(list);
        List<Integer> looks = new ArrayList<>();
        for (View slot : list.findViewHolderForAdapterPosition(booking.getAdapter().getItems().indexOf(days.get(0))).itemView.getTouchables()) {
            // Only buttons whose text holds ':' are slots (times); with two slots, one picked and
            // one not, two different tints make a set of size 2.
            if (slot instanceof android.widget.Button && ((TextView) slot).getText().toString().contains(":")) looks.add(BackendStandIn.tintNow(slot));
        }
        assertEquals("the picked slot looks as the other: " + looks, 2, new java.util.HashSet<>(looks).size());
        booking.getBinding().getSecondary().performClick();
        BackendStandIn.settle(30);

        // the stand-in took the slot: the slots loaded again lack it, and the pick is let go
        assertEquals("free slots of the first day after booking", 1, days(booking).get(0).getDay().getSlots().size());
        // After booking, the first day's two slots drop to one, and the one left is not the picked
        // slot.
        assertFalse(days(booking).get(0).getDay().getSlots().contains(picked));
        // Once the pick is let go, the book button is disabled again.
        assertFalse("the book button stays on", booking.getBinding().getSecondary().isEnabled());
        // back on the Appointments tab, the booked appointment is listed
        booking.finish();
        ((BottomNavigationView) home.findViewById(R.id.navigation_view)).setSelectedItemId(0);
        // Leaving for tab 0 and coming back to tab 2 makes the Appointments page load its list
        // again.
        BackendStandIn.settle(10);
        ((BottomNavigationView) home.findViewById(R.id.navigation_view)).setSelectedItemId(2);
        BackendStandIn.settle(40);
        // Exactly one more dated appointment than before booking.
        assertEquals("dated appointments listed", booked + 1, datedAppointments(home));
        // its row's action asks before cancelling it
        List<?> rows = ((AppointmentListAdapter) appointmentList(home).getAdapter()).getCurrentList();
        // The last dated row with book type 0 is a booked appointment, whose action is cancel
        // rather than book.
        int row = -1;
        for (int i = 0; i < rows.size(); i++) {
            Object item = rows.get(i);
            if (item instanceof AppointmentItem && ((AppointmentItem) item).appointment.getDate() != null
                    && ((AppointmentItem) item).appointment.getAppointmentToBookType() == 0) row = i;
        }
        // Laid out again, since the reloaded list has new rows without holders.
        layOut(appointmentList(home));
        appointmentList(home).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.switch_toggle).performClick();
        BackendStandIn.settle(5);
        // The confirmation is a platform-style dialog; its text sits in android.R.id.message.
        TextView ask = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(String.valueOf(ask.getText()), ask.getText().toString().startsWith("Do you want to cancel your appointment on "));
        // its cancel reaches the stand-in, and the list loaded again shows it canceled (status 3)
        String cancelled = ((AppointmentItem) rows.get(row)).appointment.getCancelPath();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button is the one that confirms the cancel; cancelled was read from rows,
        // the list taken before the tap.
        BackendStandIn.settle(40);
        List<Integer> statuses = new ArrayList<>();
        // Every reloaded row with the same cancel path is gathered, so List.of(3) requires exactly
        // one such row, and it must have status 3.
        for (Object item : ((AppointmentListAdapter) appointmentList(home).getAdapter()).getCurrentList())
            if (item instanceof AppointmentItem && ((AppointmentItem) item).appointment.getCancelPath().equals(cancelled)) statuses.add(((AppointmentItem) item).appointment.getStatus());
        assertEquals(List.of(3), statuses);
    }

    @Test
    public void theCallButtonDialsThePractice() throws Exception {
        AppointmentBookingActivity booking = openBooking(homeOnTab(2));
        // the app bar's call button (shown for a practice with a phone) opens the dialer on the practice's number
        View call = booking.findViewById(R.id.app_bar_image_action);
        assertEquals(View.VISIBLE, call.getVisibility());
        call.performClick();
        BackendStandIn.settle(5);
        Intent dial = shadowOf(booking).getNextStartedActivity();
        assertNotNull("the call button opened nothing", dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+33100000000", String.valueOf(dial.getData()));
    }

    @Test
    public void thePaymentScreenShowsTheBalanceToPay() throws Exception {
        HomeActivity home = homeOnTab(3);
        Fragment payments = home.getSupportFragmentManager().findFragmentById(R.id.container);
        // The container must hold BillingFragment, else the cast below would fail.
        assertTrue("the Payments tab shows " + payments, payments instanceof BillingFragment);
        ViewGroup rows = (ViewGroup) ((BillingFragment) payments).getBinding().fourth;
        // The default data gives exactly one billing row.
        assertEquals("billing rows", 1, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.action_cell).findViewById(2131427756).performClick();
        Intent open = started(home, PaymentActivity.class);

        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, open).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(20);
        EditText amount = payment.findViewById(R.id.amount_input);
        // The amount field starts filled with the balance to pay, 150.
        assertEquals("the amount to pay", "150", amount.getText().toString());
        assertEquals("€", ((TextView) payment.findViewById(2131427698)).getText().toString());
        View pay = payment.findViewById(R.id.go_to_billing);
        // An amount below the balance keeps the pay button enabled.
        amount.setText("100");
        assertTrue("the pay button stays off", pay.isEnabled());
        // Robolectric only records the ACTION_VIEW intent and opens no page, so nothing is paid.
        pay.performClick();
        BackendStandIn.settle(5);
        Intent page = shadowOf(payment).getNextStartedActivity();
        assertNotNull("the pay button opened no payment page", page);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The typed "100" reaches the page's URL as a decimal, so the URL ends with "=100.0".
        assertTrue(String.valueOf(page.getData()), page.getData().toString().endsWith("=100.0"));
    }
}
