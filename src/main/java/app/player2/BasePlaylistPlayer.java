/*
 * Keeps a playlist as one MediaPlayer per source plus one selected track, and turns the players'
 * callbacks into overridable hooks. setSources releases the old players and builds new ones. Each
 * new player is wired to listeners that carry its playlist index and is prepared asynchronously;
 * once every player reports prepared, onAllPrepared runs. selectTrack, play, pause and seekPlayer
 * act only on the current player and then call the matching hook, which is how subclasses forward
 * each step to a linked player.
 */
package app.player2;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import kotlin.collections.CollectionsKt;
import app.logging.ClinicLogger;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class BasePlaylistPlayer {
    public final Context context;
    public final boolean screenOn;
    public final ArrayList<TrackPlayer> players;
    public final ClinicLogger logger;
    /**
     * Index into players of the selected track; null until selectTrack succeeds, and set back to
     * null by setSources.
     */
    public Integer currentIndex;

    public BasePlaylistPlayer(Context context, boolean screenOn, ClinicLogger logger) {
        this.context = context;
        this.screenOn = screenOn;
        this.logger = logger;
        this.players = new ArrayList<>();
    }

    /**
     * Returns true when every player has its prepared flag set, and also when the list is empty;
     * stops at the first unprepared player.
     */
    public final boolean allPrepared() {
        ArrayList<TrackPlayer> itList = players;
        boolean all;
        if (!(itList instanceof Collection) || !itList.isEmpty()) {
            Iterator iterator = itList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    all = true;
                    break;
                }
                if (!((TrackPlayer) iterator.next()).prepared) {
                    all = false;
                    break;
                }
            }
        } else {
            all = true;
        }
        return all;
    }

    /**
     * Called by PreparedListener when the last player of the list becomes prepared, with players
     * as the argument.
     */
    public abstract void onAllPrepared(List players);

    public void onPaused() {
    }

    /**
     * Runs after currentIndex already points at the new track. The previous track is paused and
     * rewound to 0, so selecting it again later starts from the top. The size hook then gets the
     * new track's dimensions, so listeners learn its size at selection and not only when
     * MediaPlayer reports a change.
     */
    public void onTrackSelected(TrackPlayer previous, int index) {
        if (previous != null) {
            previous.pause();
            previous.seekTo(0);
        }

        MediaPlayer player = currentPlayer();
        if (player != null) {
            onVideoSizeChanged(player, player.getVideoWidth(), player.getVideoHeight());
        }

    }

    public void onSeeked(int position, boolean play) {
    }

    public void onStarted() {
    }

    public void onError(int index) {
    }

    public void onCompletion(int index) {
    }

    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        Objects.toString(player);
    }

    /**
     * With no track selected, nothing happens and the hook is not called.
     */
    public final void pause() {
        MediaPlayer player = this.currentPlayer();
        if (player != null) {
            player.pause();
            this.onPaused();
        }
    }

    /**
     * Returns null when no track is selected or currentIndex is outside the list, because
     * getOrNull does not throw.
     */
    public final TrackPlayer currentPlayer() {
        Number index = this.currentIndex;
        return index != null ? (TrackPlayer) CollectionsKt.getOrNull(this.players, index.intValue()) : null;
    }

    public final void setSources(Uri... uris) {
        try {
            int numSources = uris.length;
            // Cleared first so currentPlayer returns null while the old players are released, and
            // none of them is used afterwards.
            this.currentIndex = null;

            for (TrackPlayer player2 : this.players) {
                // Goes through releasePlayer so a subclass can detach its display before release.
                this.releasePlayer(player2);
            }

            this.players.clear();
            int i = 0;

            for (Uri uri : uris) {
                TrackPlayer player = new TrackPlayer();
                player.setDataSource(this.context, uri, null);
                player.setScreenOnWhilePlaying(this.screenOn);
                // Each listener gets the position i of its player, so callbacks report the
                // playlist index; for three uris the indices are 0, 1 and 2.
                player.setOnPreparedListener(new PreparedListener(player, this, i));
                player.setOnCompletionListener(new CompletionListener(this, i));
                player.setOnVideoSizeChangedListener(this::onVideoSizeChanged);
                player.setOnInfoListener(new InfoListener(this, i));
                player.setOnErrorListener(new ErrorListener(this, i));
                player.setAudioAttributes((new AudioAttributes.Builder()).setUsage(1).setContentType(1).build());
                // Preparation finishes later through PreparedListener; until every player has done
                // so, allPrepared stays false.
                player.prepareAsync();
                this.players.add(player);
                i++;
            }
        } catch (Throwable throwable) {
            // Players added before the failing source stay in players, and currentIndex stays
            // null.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Overridable step used for each player by setSources and by the master's release.
     */
    public void releasePlayer(TrackPlayer player) {
        player.release();
    }

    /**
     * Starts or pauses the current player before moving it to position in milliseconds, then calls
     * onSeeked with the same arguments; with no track selected nothing happens.
     */
    public final void seekPlayer(int position, boolean play) {
        TrackPlayer player = this.currentPlayer();
        if (player != null) {
            if (play) {
                player.start();
            } else {
                player.pause();
            }

            player.seekTo(position);
            this.onSeeked(position, play);
        }

    }

    /**
     * Starts the current player and calls onStarted; with no selected track nothing happens.
     */
    public void play() {
        MediaPlayer player = this.currentPlayer();
        if (player != null) {
            player.start();
            this.onStarted();
        }
    }

    /**
     * Valid indices run from 0 to size minus 1. Anything else returns false and leaves
     * currentIndex and the players untouched; for three players, both 3 and -1 fail.
     */
    public boolean selectTrack(int index) {
        if (index >= 0 && index < this.players.size()) {
            // Read before currentIndex changes, so this is the previously selected player, or null
            // on the first selection.
            TrackPlayer track = this.currentPlayer();
            this.currentIndex = index;
            this.onTrackSelected(track, index);
            return true;
        } else {
            return false;
        }
    }

    // Rethrows checked exceptions such as those from setDataSource unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
