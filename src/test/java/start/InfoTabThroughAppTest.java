package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.SettingsFragment;
import app.sync.AccountManager;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.EnterActivity;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.login.LoginFlowActivity;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A signed-in patient taps the home's Info tab: the settings page shows the patient's name from the
 * backend stand-in. Signing out from the page's app bar (and its confirmation) removes the stored
 * account and routes back through EnterActivity to the sign-in flow.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class InfoTabThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void infoTabShowsTheProfileAndSignsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendStandIn.signIn("patient@example.test", "patient-pass");

        Intent next = BackendStandIn.launchFromIcon();
        HomeActivity activity = BackendStandIn.openHome(next);

        Fragment page = BackendStandIn.showTab(activity, 4); // the bottom bar's Info item
        assertTrue(String.valueOf(page), page instanceof SettingsFragment);
        TextView name = page.requireView().findViewById(R.id.patient_checker_name);
        // the patient Paul Ortho of stubs/backend/data.json (its full name while the account's own
        // record has no first name)
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("Paul"));

        page.requireView().findViewById(R.id.app_bar_avatar).performClick(); // sign out
        BackendStandIn.settle(10);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no sign-out confirmation", confirm);
        confirm.findViewById(R.id.switch_toggle).performClick(); // its positive button
        BackendStandIn.settle(30);

        AccountManager accounts = BackendStandIn.instance(AccountManager.class);
        List<?> left = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(accounts.getAccountsFlow(), c));
        assertTrue(String.valueOf(left), left.isEmpty());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the home did not route anywhere", restart);
        assertEquals(EnterActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        EnterActivity again = Robolectric.buildActivity(EnterActivity.class, restart).create().start().postCreate(null).resume().get();
        BackendStandIn.settle(20);
        Intent signIn = shadowOf(again).getNextStartedActivity();
        assertNotNull("EnterActivity routed nowhere", signIn);
        assertEquals(LoginFlowActivity.class.getName(), signIn.getComponent().getClassName());
    }
}
