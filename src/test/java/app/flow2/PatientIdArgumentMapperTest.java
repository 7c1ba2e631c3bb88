/*
 * Checks PatientIdArgumentMapper with its three int arguments: with a third argument of 0 or 1 it
 * builds a PlaybackStatus at the first two values, and with 2 it writes both ids into a Bundle.
 */
package app.flow2;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import app.dispatch6.BundleExtrasWriter;
import app.events.PlaybackStatus;
import app.events.VideoProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatientIdArgumentMapperTest {

    @Test
    public void progressUpdateKeepsPlayingAndTreatsNoStatusAsPaused() {
        // The first two arguments become the position 1500 of 9000 in the resulting progress.
        PatientIdArgumentMapper progressUpdate = new PatientIdArgumentMapper(1500, 9000, 0);
        VideoProgress progress = new VideoProgress(1500, 9000);
        // The incoming progress of 0 is replaced while the playing flag true is kept.
        assertEquals(new PlaybackStatus(true, progress),
                progressUpdate.invoke(new PlaybackStatus(true, new VideoProgress(0, 9000))));
        // A null status gives a paused status at the same progress.
        assertEquals(new PlaybackStatus(false, progress), progressUpdate.invoke(null));
        assertEquals(new PlaybackStatus(false, progress),
                new PatientIdArgumentMapper(1500, 9000, 1).invoke(null));
    }

    @Test
    public void screenArgumentsCarryBothIds() {
        Bundle bundle = new Bundle();
        // The first id goes through BundleExtrasWriter's argument id and the second is stored as
        // an int under the key read below.
        new PatientIdArgumentMapper(42, 7, 2).invoke(bundle);
        assertEquals(42, BundleExtrasWriter.argumentId(bundle));
        assertEquals(7, bundle.getInt("com.h43.jalrarix.ui.home.PATIENT_ID"));
    }
}
