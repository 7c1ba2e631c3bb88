/*
 * Walks a signed-in patient from the home screen through the scan history and a scan's detail to
 * the full-screen photo viewer. Robolectric records each started activity instead of launching it,
 * so every next screen is built by hand from the intent the previous one started, and
 * BackendStandIn.settle runs after each step so pending work finishes before the assertions. The
 * photo tapped is the last image of the last photo row, which fixes the extras and pager position
 * the viewer must show. The viewer is then paused and resumed to check that it keeps the page
 * turned to, and its close button is tried last.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.multiplex.ScanDetailFragment;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.previous.PreviousScanActivity;
import com.h43.jalrarix.ui.previous.ScanDetailActivity;
import com.h43.jalrarix.ui.previous.ScanHistoryActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A signed-in patient opens a scan of the history and taps one of its photos: the previous scan's
 * full-screen pager opens on that photo, with the scan's photos from the backend stand-in, keeps the
 * page turned to over a return, and its back button closes it.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class PreviousScanThroughAppTest {
    /**
     * The class rule wraps every test of this class, so the backend's data is in place before the
     * sign-in below.
     */
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void aTappedPhotoOfTheScanOpensThePreviousScan() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity home = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        Intent open = BackendStandIn.openFromInfoTab(home, R.id.settings_scan_history_button, ScanHistoryActivity.class);
        // setup() drives the activity through create, start, postCreate, resume and visible in one
        // call.
        ActivityController<ScanHistoryActivity> history = Robolectric.buildActivity(ScanHistoryActivity.class, open).setup();
        BackendStandIn.settle(30);
        RecyclerView list = history.get().findViewById(R.id.recycler_view);
        // A RecyclerView creates no child rows until it is measured and laid out, so without these
        // two calls getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick(); // the scan ps-500 of stubs/backend/data.json
        BackendStandIn.settle(10);
        // The detail screen is built from the intent the history row recorded, carrying the scan
        // the row stands for.
        Intent detail = shadowOf(history.get()).getNextStartedActivity();
        ScanDetailActivity scan = Robolectric.buildActivity(ScanDetailActivity.class, detail).setup().get();
        BackendStandIn.settle(30);

        // the scan's photos, c-c-f then c-c-l, in rows per kind of step: the last one is tapped
        ScanDetailFragment fragment = (ScanDetailFragment) scan.getSupportFragmentManager().findFragmentById(scan.binding.root.getId());
        ViewGroup photos = fragment.binding.photosContainer;
        assertEquals("the scan's photos are not shown", View.VISIBLE, fragment.binding.photosGroup.getVisibility());
        // no comment and no cancel reason (stored as ""): neither row shows
        assertEquals(View.GONE, fragment.binding.messageContainer.getVisibility());
        assertEquals(View.GONE, fragment.binding.cancelMessageContainer.getVisibility());
        // Each photo row is a HorizontalScrollView whose single child holds the images; the loop
        // overwrites last for every row, so it ends on the final image of the final row, the c-c-l
        // photo when the rows are c-c-f then c-c-l.
        ImageView last = null;
        for (int i = 0; i < photos.getChildCount(); i++) {
            if (photos.getChildAt(i) instanceof HorizontalScrollView) {
                ViewGroup row = (ViewGroup) ((ViewGroup) photos.getChildAt(i)).getChildAt(0);
                last = (ImageView) row.getChildAt(row.getChildCount() - 1);
            }
        }
        // A null here means no HorizontalScrollView row was found at all.
        assertNotNull("the scan shows no photo", last);
        last.performClick();
        BackendStandIn.settle(10);
        Intent photo = shadowOf(scan).getNextStartedActivity();
        assertNotNull("the photo opened nothing", photo);
        assertEquals(PreviousScanActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("ps-500", photo.getStringExtra("PHOTOSET_ID"));
        assertEquals("c-c-l", photo.getStringExtra("PHOTO_NAME"));

        ActivityController<PreviousScanActivity> viewer = Robolectric.buildActivity(PreviousScanActivity.class, photo).setup();
        BackendStandIn.settle(30);
        PreviousScanActivity screen = viewer.get();
        // Two pages for the two photos; current item 1 is the zero-based index of the second,
        // tapped photo.
        assertEquals("the scan's photos are not paged", 2, screen.binding.imageViewPager.getAdapter().getCount());
        assertEquals("the pager is not on the tapped photo", 1, screen.binding.imageViewPager.getCurrentItem());
        assertEquals(View.GONE, screen.binding.progressBar.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.imagesTotal.getVisibility());
        // The counter shows the page as index plus one over the count: index 1 of 2 gives "2 / 2".
        assertEquals("the counter does not show the tapped photo of two", "2 / 2", screen.binding.imagesTotal.getText().toString());
        // Turning without animation changes the current item at once, so the check after the
        // return is not racing a scroll.
        screen.binding.imageViewPager.setCurrentItem(0, false);
        // Stopping and restarting the controller plays a leave and return; the viewer must not
        // reset the pager to the tapped photo when it resumes.
        viewer.pause().stop().restart().resume(); // a return keeps the photo shown
        BackendStandIn.settle(20);
        assertEquals("a return turned the pager back", 0, screen.binding.imageViewPager.getCurrentItem());
        // After the return the counter follows the page turned to: index 0 of 2 gives "1 / 2".
        assertEquals("1 / 2", screen.binding.imagesTotal.getText().toString());

        screen.binding.nextSession.performClick(); // the close button
        BackendStandIn.settle(5);
        assertTrue("the close button leaves the viewer open", screen.isFinishing());
    }
}
