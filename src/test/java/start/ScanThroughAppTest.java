package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import app.home.ScanCard;
import app.home.SummaryFragment;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.prescan.PrescanActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The patient's scan, reached as a user does: signed in, the home's journal page shows the scan
 * card of the planning the backend stand-in serves ("Time for your scan"); its button starts the
 * prescan screen. (Creating that screen here stops at its sound: closing a raw resource's file
 * descriptor needs the JVM's java.io opened to Robolectric, which the test JVM's flags do not do.)
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class ScanThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void journalScanCardOpensThePrescanScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device has 1 GB free (the card checks for 150 MB)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        BackendStandIn.signIn("patient@example.test", "patient-pass");

        Intent next = BackendStandIn.launchFromIcon();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = BackendStandIn.openHome(next);
        Fragment journal = home.getSupportFragmentManager().findFragmentById(R.id.container);
        SummaryFragment card = (SummaryFragment) journal.getChildFragmentManager().findFragmentById(R.id.details);
        Object state = card.getViewModel().getCardState().getValue();
        assertTrue("no scan due on the card: " + state, state instanceof ScanCard && ((ScanCard) state).isButtonEnabled());
        assertNotNull("no image on the card (the theme's scanCardImage)", card.getBinding().imageView.getDrawable());

        card.getBinding().actionButton.performClick();
        BackendStandIn.settle(20);
        Intent prescan = shadowOf(home).getNextStartedActivity();
        assertNotNull("the card's button started no screen", prescan);
        assertEquals(PrescanActivity.class.getName(), prescan.getComponent().getClassName());
    }
}
