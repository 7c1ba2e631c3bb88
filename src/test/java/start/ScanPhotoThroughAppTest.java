package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import app.account.ScanLocalRepository;
import app.camera2.PagerFragment;
import app.capture.Scan;
import app.collections.ScanFragment;
import app.scan.ui2.PhotoCameraFragment;
import app.scan2.BaseScanPresenter;
import app.scan.ui2.VisualHostFragment;

import com.google.gson.JsonObject;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.ui.scan.ScanLibActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;

/**
 * The patient takes the first photo step's photo on the capture screen's camera page (the device
 * is {@link StandInCamera}): the app saves it as the step's photo in the scan's directory, writes the
 * step's metadata, and the flow moves on to the step's review, whose pager shows its pages. The review's save button keeps it:
 * the step goes to the upload and the next step's camera opens; so on to the scan's end, whose
 * photoset reaches the backend stand-in with every step's photo.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class ScanPhotoThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void eachStepsPhotoIsReviewedKeptAndHandedToTheUpload() throws Exception {
        ScanFragment flow = ScanCaptureThroughAppTest.openScanFlow();
        VisualHostFragment stage = (VisualHostFragment) flow.getChildFragmentManager().getFragments().get(0);
        PhotoCameraFragment camera = (PhotoCameraFragment) stage.getChildFragmentManager().getFragments().get(0);
        File photo = new File(camera.getScene().getConfig().getPhotoPath());
        File metadata = camera.getScene().getConfig().getMetadataFile();
        assertTrue("a photo before the take button: " + photo, !photo.exists());

        // the take and help buttons show an image and say what they do (both were blank)
        for (int id : new int[] {2131428767, 2131428548}) {
            ImageButton button = camera.requireView().findViewById(id);
            assertTrue("a blank button", button.getDrawable() != null && button.getContentDescription() != null);
        }
        assertEquals("Take a photo", camera.requireView().findViewById(2131428767).getContentDescription());
        camera.requireView().findViewById(2131428767).performClick(); // the take button
        BackendStandIn.settle(30);
        assertTrue("no photo saved at " + photo, photo.isFile() && photo.length() > 0);
        assertTrue("no metadata written at " + metadata, metadata.isFile() && metadata.length() > 0);
        assertEquals(1, stage.scanner.getIndex());
        Fragment scene = stage.getChildFragmentManager().getFragments().get(0);
        assertTrue("after the photo: " + scene, scene instanceof PagerFragment && scene.isResumed());
        assertNotNull("the review's pager shows no page", ((PagerFragment) scene).adapter.getViewAt(0));
        // the review's summary button (image only) says what it opens
        assertEquals("Summary", scene.requireView().findViewById(2131428607).getContentDescription());
        assertTrue("the review's app bar has no title", BackendStandIn.shows(scene.requireView().findViewById(com.h43.jalrarix.R.id.app_bar), "Check your photos"));

        // the review's save button keeps the photo: the step is handed to the upload, the next step opens
        scene.requireView().findViewById(2131428614).performClick();
        BackendStandIn.settle(30);
        BaseScanPresenter scan = ((ScanLibActivity) flow.requireActivity()).getPresenter();
        Scan stored = CompletableFuture.supplyAsync(() -> BackendStandIn.instance(ScanLocalRepository.class).findScan(scan.getIdentity())).get();
        assertNotNull("c-c-f not handed to the upload", stored.getSteps().get(0).getUploadItem());
        assertEquals(1, flow.getPresenter().getStageIndex());
        PhotoCameraFragment next = (PhotoCameraFragment) ((Fragment) flow.getChildFragmentManager().getFragments().get(0)).getChildFragmentManager().getFragments().get(0);
        assertTrue(next.getScene().getConfig().getPhotoPath(), next.getScene().getConfig().getPhotoPath().endsWith("/c-c-l.jpg"));

        // the other steps the same way to the scan's end: the stand-in receives the scan's photoset
        for (int i = 0; i < 10 && flow.getPresenter().getStageIndex() < flow.getPresenter().getListAct().size(); i++) {
            Fragment page = flow.getChildFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
            page.requireView().findViewById(page instanceof PagerFragment ? 2131428614 : 2131428767).performClick();
            BackendStandIn.settle(30);
        }
        assertEquals(flow.getPresenter().getListAct().size(), flow.getPresenter().getStageIndex());
        JsonObject photoset = null;
        Set<String> angles = new TreeSet<>();
        for (int i = 0; i < 60 && !angles.equals(new TreeSet<>(stored.getStepIds())); i++) {
            BackendStandIn.settle(10);
            photoset = ScanUploadThroughAppTest.photoset(stored.getPhotosetId());
            if (photoset != null) photoset.getAsJsonArray("photos").forEach(p -> angles.add(p.getAsJsonObject().get("angle").getAsString()));
        }
        assertNotNull("no photoset " + stored.getPhotosetId() + " at the stand-in", photoset);
        assertEquals("a step's photo is missing", new TreeSet<>(stored.getStepIds()), angles);
    }
}
