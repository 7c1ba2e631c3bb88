package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.settings.MfaActivationActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A signed-in patient taps the Info tab's two-factor cell: the MFA screen offers activation; its
 * button asks the backend stand-in (users/enable-azure_mfa) and loads the sign-in page it returns;
 * the screen opened again shows MFA on, with the environment's support address.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class MfaThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void mfaIsTurnedOnThroughTheStandIn() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity activity = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        Intent open = BackendStandIn.openFromInfoTab(activity, R.id.settings_mfa_cell, MfaActivationActivity.class);

        MfaActivationActivity mfa = Robolectric.buildActivity(MfaActivationActivity.class, open).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(30);
        assertEquals("MFA is not offered", View.VISIBLE, mfa.binding.actionButton.getVisibility());
        mfa.binding.actionButton.performClick();
        BackendStandIn.settle(30);
        String url = shadowOf(mfa.binding.webView).getLastLoadedUrl();
        assertTrue("no activation page: " + url, url != null && url.startsWith("http://127.0.0.1:8089/oauth/authorize?login_hint=patient%40example.test"));

        MfaActivationActivity again = Robolectric.buildActivity(MfaActivationActivity.class, open).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(30);
        assertEquals(View.GONE, again.binding.actionButton.getVisibility());
        assertEquals("Verification codes are sent to support@example.test.", again.binding.bodyText.getText().toString());
    }
}
