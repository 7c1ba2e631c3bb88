/*
 * Drives VideoPlayerView against Robolectric's shadow media player, with a lifecycle the test
 * moves by hand. Each play-state change and progress report is recorded through PlayerCallback.
 * Setup registers a clip of duration 1000, resumes the lifecycle and prepares the player before
 * attaching the recorder. The tests check that progress polling lives in progressJob only while
 * the lifecycle is started, and that pause, stop or an error ends it. Each idle of the main looper
 * runs the pending polling work.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

import app.message.ui.VideoPlayerView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LifecycleMediaPlayerTest {
    private static final String URL = "https://127.0.0.1/files/message-video.mp4";

    private static final class Owner implements LifecycleOwner {
        /**
         * createUnsafe skips the main-thread check, so the test can set lifecycle states directly.
         */
        final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /**
     * Keeps every callback in arrival order so tests can assert the whole sequence of play states
     * and the latest progress pair.
     */
    private static final class Recorder implements PlayerCallback {
        final List<Boolean> playing = new ArrayList<>();
        /**
         * Each entry holds the position first, then the duration.
         */
        final List<int[]> progress = new ArrayList<>();

        @Override
        public void onPlayingChanged(boolean isPlaying) {
            playing.add(isPlaying);
        }

        @Override
        public void onProgress(int position, int duration) {
            progress.add(new int[]{position, duration});
        }
    }

    private final Owner owner = new Owner();
    private final Recorder recorder = new Recorder();
    private VideoPlayerView player;

    @Before
    public void preparePlayer() throws Exception {
        // Registers duration 1000 with no preparation delay for this URL, so the shadow player can
        // prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(1000, 0));
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        player = new VideoPlayerView(LifecycleOwnerKt.getLifecycleScope(owner), owner.registry);
        player.setDataSource(URL);
        player.prepare();
        // Attached after prepare, so only calls made from here on are recorded.
        player.callback = recorder;
    }

    @Test
    public void playingWhileStartedPollsProgressUntilPaused() {
        player.start();
        assertEquals(List.of(true), recorder.playing);
        assertNotNull(player.progressJob);

        // Idling runs the queued polling step, whose first report carries the registered duration
        // 1000.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recorder.progress.isEmpty());
        assertEquals(1000, recorder.progress.get(0)[1]);

        player.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true, false), recorder.playing);
        // After pause the recorded states are true then false, and polling is gone.
        assertNull(player.progressJob);
    }

    @Test
    public void noPollingBeforeTheScreenIsStarted() {
        // Leaving the resumed state pauses the player first.
        owner.registry.setCurrentState(Lifecycle.State.CREATED);
        // Clearing drops anything the state change recorded, so the list shows only the start.
        recorder.playing.clear();
        player.start();
        assertEquals(List.of(true), recorder.playing);
        // In CREATED the play state still reports true, but no polling job is made.
        assertNull(player.progressJob);
    }

    @Test
    public void stoppingTheScreenCancelsPolling() {
        player.start();
        shadowOf(Looper.getMainLooper()).idle();
        // Dropping to CREATED after polling began must cancel the job.
        owner.registry.setCurrentState(Lifecycle.State.CREATED);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(player.progressJob);
    }

    @Test
    public void anErrorStopsPlayStateAndMovesProgressToTheEnd() {
        player.start();
        // Fires the shadow player's error listener as if playback failed.
        shadowOf(player).invokeErrorListener(1, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // After the error the last play state is false, and the last progress pair has its
        // position equal to its duration.
        assertEquals(Boolean.FALSE, recorder.playing.get(recorder.playing.size() - 1));
        int[] last = recorder.progress.get(recorder.progress.size() - 1);
        assertEquals(last[1], last[0]);
        assertTrue(player.progressJob == null);
    }
}
