package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import agenda.item.TrueState;
import app.args.BundleArgs;
import app.home.AppointmentListAdapter;
import app.home.BeforeAfterInfo;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.practice.PhotosActivity;
import com.h43.jalrarix.ui.practice.PracticeActivity;
import com.h43.jalrarix.ui.practice.PracticeContentActivity;
import com.h43.jalrarix.ui.practice.PreCareInstructionsActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A signed-in patient taps the Appointments tab's emergency row: the practice screen opens for the
 * patient with the practice's address and phone from the backend stand-in (data.json practice 100),
 * and its buttons open the pre-care, photos and content pages.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class PracticeThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    /** The screen [from] has started since, checked to be [screen]. */
    private static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        BackendStandIn.settle(3);
        Intent open = shadowOf(from).getNextStartedActivity();
        assertNotNull(from + " opened nothing", open);
        assertEquals(screen.getName(), open.getComponent().getClassName());
        return open;
    }

    /** Builds the page that [open] starts; checks that its app bar's back closes it. */
    private static Activity pageCloses(Class<? extends Activity> page, Intent open) {
        Activity screen = Robolectric.buildActivity(page, open).create().start().resume().visible().get();
        View back = BadgeDetailThroughAppTest.backOf(screen.findViewById(R.id.practice_page_app_bar));
        assertNotNull(page.getSimpleName() + " has no back", back);
        back.performClick();
        assertTrue(page.getSimpleName() + " stays open after back", screen.isFinishing());
        return screen;
    }

    @Test
    public void theEmergencyRowOpensThePracticeAndItsPages() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity home = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        ((BottomNavigationView) home.findViewById(R.id.navigation_view)).setSelectedItemId(2);
        BackendStandIn.settle(40);

        RecyclerView list = ((BeforeAfterInfo) home.getSupportFragmentManager().findFragmentById(R.id.container)).getBinding().recyclerView;
        AppointmentListAdapter adapter = (AppointmentListAdapter) list.getAdapter();
        int row = adapter.getCurrentList().indexOf(TrueState.ON);
        assertTrue("no emergency row is listed: " + adapter.getCurrentList(), row >= 0);
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        assertNotNull("the emergency row is not shown", holder);
        while (shadowOf(home).getNextStartedActivity() != null) { } // what the home opened before (the onboarding)
        assertTrue(BackendStandIn.shows(holder.itemView, "An emergency? Contact your practice"));
        holder.itemView.findViewById(R.id.emergency_cell).findViewById(2131427770).performClick(); // the cell's tap area
        Intent open = started(home, PracticeActivity.class);

        PracticeActivity practice = Robolectric.buildActivity(PracticeActivity.class, open).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(20);
        // the screen is the patient's the tab listed, with the practice as the stand-in serves it
        assertEquals(BundleArgs.get(open), practice.getPatientIdentity());
        View root = practice.binding.root;
        assertTrue("no title", BackendStandIn.shows(root, "Your practice"));
        assertTrue("address shows " + practice.binding.getAddressText().getText(), practice.binding.getAddressText().getText().toString().startsWith("1 Main Street, Paris"));
        assertEquals("+33100000000", practice.binding.getPhoneText().getText().toString());
        assertEquals(View.VISIBLE, practice.binding.getPhoneButton().getVisibility());

        // each button opens its page with the presenter's simulation flag; a page's back closes it
        practice.binding.button.performClick();
        pageCloses(PreCareInstructionsActivity.class, started(practice, PreCareInstructionsActivity.class));
        practice.binding.button1.performClick();
        pageCloses(PhotosActivity.class, started(practice, PhotosActivity.class));
        practice.binding.button2.performClick();
        PracticeContentActivity content = (PracticeContentActivity) pageCloses(PracticeContentActivity.class, started(practice, PracticeContentActivity.class));
        assertEquals(0, content.getPage());
        assertTrue(content.isFromPractice());

        // the tap on the view under 0x7f0b005f (binding textView1) shows the message dialog 0x7f140167; no tap dials or opens a map
        practice.binding.textView1.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("no message dialog", dialog != null && dialog.isShowing());
        assertEquals(practice.getString(2132017511), shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(practice).getNextStartedActivity());

        // the app bar's back closes the practice screen
        BadgeDetailThroughAppTest.backOf(practice.findViewById(R.id.app_bar)).performClick();
        assertTrue("the practice screen stays open after back", practice.isFinishing());
    }
}
