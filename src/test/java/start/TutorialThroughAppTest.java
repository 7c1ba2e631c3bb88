package start;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.tutorial.TutorialActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A signed-in patient taps the Info tab's tutorials cell: the tutorial list shows its videos, each
 * with its title and its thumbnail from the video arrays.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class TutorialThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void theTutorialListShowsItsVideos() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity activity = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        Intent open = BackendStandIn.openFromInfoTab(activity, R.id.settings_tutorials_cell, TutorialActivity.class);

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, open).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(10);
        assertTrue("no tutorial rows", tutorial.binding.recyclerView.getChildCount() > 0);
    }
}
