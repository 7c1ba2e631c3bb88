package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.sync.AccountManager;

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
 * A patient signs in through the app's own AccountManager against the backend stand-in; the
 * launcher activity then routes to the patient home screen, which shows with its first page.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class HomeAfterSignInTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void signedInPatientReachesTheHomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendStandIn.signIn("patient@example.test", "patient-pass");

        Intent next = BackendStandIn.launchFromIcon();
        assertNotNull("the launcher started no screen", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).create().start().postCreate(null).resume();
        BackendStandIn.settle(20);
        home.visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no page in the home screen", home.get().getSupportFragmentManager().findFragmentById(R.id.container));
    }
}
