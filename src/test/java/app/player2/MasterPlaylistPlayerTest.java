/*
 * Tests MasterPlaylistPlayer over two shadow clips of 1000 and 2000, whose timeline lays the
 * tracks end to end so global positions run from 0 to 3000. After the sources prepare on the idled
 * main looper, the master selects track 0 and plays it. A global seek maps a position to a track
 * and an offset. loop lets track selection wrap, and a slave must hold as many tracks as the
 * master.
 */
package app.player2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.logging.DefaultConfig;

@RunWith(RobolectricTestRunner.class)
public class MasterPlaylistPlayerTest {
    private static final Uri FIRST = Uri.parse("https://127.0.0.1/files/step-1.mp4");
    private static final Uri SECOND = Uri.parse("https://127.0.0.1/files/step-2.mp4");

    private MasterPlaylistPlayer master;

    @Before
    public void registerMedia() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), FIRST, null), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), SECOND, null), new ShadowMediaPlayer.MediaInfo(2000, 0));
        master = new MasterPlaylistPlayer(0, RuntimeEnvironment.getApplication(), false);
    }

    /**
     * Runs posted preparation and seek work; the state is read only after this.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void preparedPlaylistStartsOnTheFirstTrackWithItsTimeline() {
        master.setSources(FIRST, SECOND);
        idle();

        // The total is the sum of the durations, 1000 + 2000 = 3000.
        assertEquals(List.of(1000, 2000), master.timeline.durations);
        assertEquals(3000, master.timeline.totalDuration);
        assertEquals(Integer.valueOf(0), master.currentIndex);
        assertTrue(master.currentPlayer().isPlaying());
    }

    @Test
    public void globalSeekLandsOnTheTrackThatHoldsThePosition() {
        master.setSources(FIRST, SECOND);
        idle();

        // 1500 is past the first track's 1000, so the seek lands on track 1 at offset 500, which
        // reads back as global 1500.
        master.seekGlobalTo(1500, false);
        idle();
        assertEquals(Integer.valueOf(1), master.currentIndex);
        assertEquals(1500, master.getGlobalPosition());

        // Past the end the last track is kept at its end.
        master.seekGlobalTo(10000, false);
        idle();
        assertEquals(Integer.valueOf(1), master.currentIndex);
        // 10000 is clamped to the total 3000, which is track 1 at its end of 2000.
        assertEquals(3000, master.getGlobalPosition());
    }

    @Test
    public void loopingWrapsPastTheLastTrack() {
        master.setSources(FIRST, SECOND);
        idle();
        master.loop = true;

        // With loop on, index 2 is one past the last of two tracks, so it wraps to 0 and
        // selectTrack reports success.
        assertTrue(master.selectTrack(2));
        assertEquals(Integer.valueOf(0), master.currentIndex);
    }

    @Test
    public void slaveMustHoldAsManyTracksAsTheMaster() {
        master.setSources(FIRST, SECOND);
        SlavePlaylistPlayer slave = new SlavePlaylistPlayer(RuntimeEnvironment.getApplication(), false, DefaultConfig.INSTANCE);
        // The slave gets one track against the master's two.
        slave.setSources(FIRST);
        master.setSlave(slave);
        // setSlave also links the slave back to this master.
        assertEquals(master, slave.master);

        // The count mismatch is reported when advancing, not when the slave is linked.
        assertThrows(IllegalArgumentException.class, () -> master.advance());
    }
}
