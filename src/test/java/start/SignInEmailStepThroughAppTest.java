/*
 * Drives the sign-in screen, opened with a restored patient e-mail, through its e-mail step
 * against BackendStandIn twice. With the NetworkLink taken down it expects the toast and no
 * dialog. With the network up but maintenance switched on it expects the maintenance dialog. The
 * network rule is made for each test from the class-wide backend's listening value.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import app.auth3.EmailFragment;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.ui.login.LoginFlowActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The patient's e-mail step with no network gives the password step's "Sign-in failed" toast; with
 * the backend down for maintenance, its notice.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class SignInEmailStepThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn("stubs/backend/data.json", 0);
    @Rule
    public final NetworkLink network = new NetworkLink(BACKEND.listening);

    @Test
    public void theEmailStepTellsOfNoNetworkAndOfAMaintenance() throws Exception {
        // Clears androidx's static default view model factory so this screen's view models are
        // built with this test's application, not one kept from an earlier test in the JVM.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginFlowActivity.class).putExtra(LoginFlowActivity.EMAIL_RESTORED, "patient@example.test");
        LoginFlowActivity screen = Robolectric.buildActivity(LoginFlowActivity.class, intent).setup().get();
        // The started screen is given time to settle before the fragment container is read, so it
        // holds the e-mail step.
        BackendStandIn.settle(10);
        EmailFragment step = (EmailFragment) screen.getSupportFragmentManager().findFragmentById(com.h43.jalrarix.R.id.stepFragmentContainer);
        // the patient's password sign-in (LoginType.PatientPasswordLogin) titles its e-mail step as such
        assertTrue(BackendStandIn.shows(step.requireView(), "Sign in to your account"));

        network.down();
        step.validateAndSubmit();
        BackendStandIn.settle(20);
        assertEquals("Sign-in failed", ShadowToast.getTextOfLatestToast());
        // The message names the failing case: any latest dialog means the no-network path opened
        // one when only the toast was expected.
        assertTrue("a dialog for no network", ShadowDialog.getLatestDialog() == null);

        network.up();
        MaintenanceThroughAppTest.maintenance(true);
        try {
            step.validateAndSubmit();
            BackendStandIn.settle(20);
        } finally {
            // Maintenance is switched off in finally, so a failing submit or settle does not leave
            // the class-wide backend in maintenance for the assertions below or later tests.
            MaintenanceThroughAppTest.maintenance(false);
        }
        Dialog down = ShadowDialog.getLatestDialog();
        assertTrue("no dialog for the maintenance", down != null && down.isShowing());
        assertTrue(BackendStandIn.shows(down.getWindow().getDecorView(), "The service cannot be reached right now. Please try again later."));
    }
}
