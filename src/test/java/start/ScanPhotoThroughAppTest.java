package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import app.camera2.PagerFragment;
import app.collections.ScanFragment;
import app.scan.ui2.PhotoCameraFragment;
import app.scan.ui2.VisualHostFragment;

import com.h43.jalrarix.DMApp;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The patient takes the first photo step's photo on the capture screen's camera page (the device
 * is {@link StandInCamera}): the app saves it as the step's photo in the scan's directory, writes the
 * step's metadata, and the flow moves on to the step's review.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class ScanPhotoThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void takeButtonSavesTheStepPhotoAndShowsItsReview() throws Exception {
        ScanFragment flow = ScanCaptureThroughAppTest.openScanFlow();
        VisualHostFragment stage = (VisualHostFragment) flow.getChildFragmentManager().getFragments().get(0);
        PhotoCameraFragment camera = (PhotoCameraFragment) stage.getChildFragmentManager().getFragments().get(0);
        File photo = new File(camera.getScene().getConfig().getPhotoPath());
        File metadata = camera.getScene().getConfig().getMetadataFile();
        assertTrue("a photo before the take button: " + photo, !photo.exists());

        camera.requireView().findViewById(2131428767).performClick(); // the take button
        BackendStandIn.settle(30);
        assertTrue("no photo saved at " + photo, photo.isFile() && photo.length() > 0);
        assertTrue("no metadata written at " + metadata, metadata.isFile() && metadata.length() > 0);
        assertEquals(1, stage.scanner.getIndex());
        Fragment scene = stage.getChildFragmentManager().getFragments().get(0);
        assertTrue("after the photo: " + scene, scene instanceof PagerFragment && scene.isResumed());
    }
}
