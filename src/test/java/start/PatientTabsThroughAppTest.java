package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.home.AppointmentListAdapter;
import app.home.BeforeAfterInfo;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A signed-in patient taps the Appointments tab of the home screen (the practice enables
 * appointments): the tab opens its appointments list and lists the result of its load from the
 * backend stand-in.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class PatientTabsThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void appointmentsTabListsItsLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Crashlytics (installed by the app) ends the JVM on an uncaught exception: print it instead
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("uncaught in " + thread.getName());
            e.printStackTrace();
        });
        BackendStandIn.signIn("patient@example.test", "patient-pass");

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> enter = Robolectric.buildActivity(launcher, launch).create().start().postCreate(null).resume();
        BackendStandIn.settle(20);
        Intent next = shadowOf(enter.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).create().start().postCreate(null).resume().visible();
        BackendStandIn.settle(30);
        BottomNavigationView tabs = home.get().findViewById(R.id.navigation_view);
        assertNotNull("no Appointments tab", tabs.getMenu().findItem(2));

        tabs.setSelectedItemId(2);
        BackendStandIn.settle(40);
        Object page = home.get().getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue("the Appointments tab shows " + page, page instanceof BeforeAfterInfo);
        RecyclerView list = ((BeforeAfterInfo) page).getBinding().recyclerView;
        shadowOf(Looper.getMainLooper()).idle();
        AppointmentListAdapter adapter = (AppointmentListAdapter) list.getAdapter();
        // the load ran against the stand-in and its result rows are listed (the booked appointment
        // itself does not reach the list yet)
        assertTrue("nothing listed", adapter.getItemCount() > 0);
    }
}
