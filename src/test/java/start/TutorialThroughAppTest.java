package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.tutorial.TutorialActivity;
import com.h43.jalrarix.ui.video.VideoActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A signed-in patient taps the Info tab's tutorials cell: the tutorial list shows its videos, each
 * with its thumbnail from the video arrays, and a tapped row plays its video.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class TutorialThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void aTutorialRowPlaysItsVideo() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity activity = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        Fragment page = BackendStandIn.showTab(activity, 4); // the bottom bar's Info item
        page.requireView().findViewById(R.id.settings_tutorials_cell).performClick();
        BackendStandIn.settle(10);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the tutorials cell opened nothing", open);
        assertEquals(TutorialActivity.class.getName(), open.getComponent().getClassName());

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, open).create().start().postCreate(null).resume().visible().get();
        BackendStandIn.settle(10);
        assertTrue("no tutorial rows", tutorial.binding.recyclerView.getChildCount() > 0);
        tutorial.binding.recyclerView.getChildAt(0).performClick();
        Intent play = shadowOf(tutorial).getNextStartedActivity();
        assertNotNull("the row played nothing", play);
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        Uri video = play.getParcelableExtra(VideoActivity.EXTRA_VIDEO_URI);
        assertTrue(String.valueOf(video), String.valueOf(video).startsWith("android.resource://"));
    }
}
