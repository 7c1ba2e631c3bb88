/*
 * Tests BasePlaylistPlayer through a subclass that records each onAllPrepared call, over two
 * shadow clips with durations 1000 and 2000. setSources starts preparation, which completes only
 * when the main looper is idled. Once every track is ready, the owner hears once with all the
 * players. Selection is an index into players and stays unset until selectTrack is called.
 */
package app.player2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.logging.ClinicLogger;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class BasePlaylistPlayerTest {
    private static final Uri FIRST = Uri.parse("https://127.0.0.1/files/step-1.mp4");
    private static final Uri SECOND = Uri.parse("https://127.0.0.1/files/step-2.mp4");

    private static final class Playlist extends BasePlaylistPlayer {
        /**
         * One entry per onAllPrepared call, holding the number of players it received.
         */
        final List<Integer> preparedCounts = new ArrayList<>();

        Playlist() {
            super(RuntimeEnvironment.getApplication(), true, new ClinicLogger("Playlist"));
        }

        @Override
        public void onAllPrepared(List players) {
            preparedCounts.add(players.size());
        }
    }

    private Playlist playlist;

    @Before
    public void registerMedia() {
        // Each Uri gets its own duration, 1000 and 2000, so tests can tell which track is
        // selected.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), FIRST, null), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), SECOND, null), new ShadowMediaPlayer.MediaInfo(2000, 0));
        playlist = new Playlist();
    }

    @Test
    public void ownerHearsOnceWhenEveryTrackIsPrepared() {
        playlist.setSources(FIRST, SECOND);
        // Preparation has not run yet because it waits on the main looper.
        assertFalse(playlist.allPrepared());

        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(playlist.allPrepared());
        // A single entry of 2 means the callback fired once with both players, not once per track.
        assertEquals(List.of(2), playlist.preparedCounts);
    }

    @Test
    public void onlyTracksOfThePlaylistCanBeSelected() {
        playlist.setSources(FIRST, SECOND);
        shadowOf(Looper.getMainLooper()).idle();
        // Preparing alone selects no track.
        assertNull(playlist.currentPlayer());

        // Index 1 selects the second track, shown by its duration of 2000.
        assertTrue(playlist.selectTrack(1));
        assertSame(playlist.players.get(1), playlist.currentPlayer());
        assertEquals(2000, playlist.currentPlayer().getDuration());

        // Indexes 2 and -1 fall outside the two tracks, so they are refused and the selection is
        // unchanged.
        assertFalse(playlist.selectTrack(2));
        assertFalse(playlist.selectTrack(-1));
        assertSame(playlist.players.get(1), playlist.currentPlayer());
    }

    @Test
    public void newSourcesReleaseTheOldTracksAndClearTheSelection() {
        playlist.setSources(FIRST, SECOND);
        shadowOf(Looper.getMainLooper()).idle();
        playlist.selectTrack(0);

        // Replacing the sources clears the selection and leaves one player for the one Uri, which
        // must be prepared again.
        playlist.setSources(SECOND);

        assertNull(playlist.currentPlayer());
        assertEquals(1, playlist.players.size());
        assertFalse(playlist.allPrepared());
    }
}
