package start;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.SettingsFragment;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * A signed-in patient taps the home's Info tab: the settings page shows the patient's name from the
 * backend stand-in (signing out from it: SignOutThroughAppTest).
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class InfoTabThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void infoTabShowsTheProfile() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");

        Intent next = BackendStandIn.launchFromIcon();
        HomeActivity activity = BackendStandIn.openHome(next);

        Fragment page = BackendStandIn.showTab(activity, 4); // the bottom bar's Info item
        assertTrue(String.valueOf(page), page instanceof SettingsFragment);
        TextView name = page.requireView().findViewById(R.id.patient_checker_name);
        // the patient Paul Ortho of stubs/backend/data.json (its full name while the account's own
        // record has no first name)
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("Paul"));
    }
}
