/*
 * Drives a video playlist and keeps an optional slave playlist in step: selection, play, pause and
 * seek on the master are repeated on the slave through the base class hooks. Once all tracks on
 * both sides are prepared, the master records each track's duration in its timeline and selects
 * the first track. Whichever side finishes preparing last starts playback, and each side finds the
 * other only through the link made by setSlave. When a track completes, playback moves to the next
 * one, wrapping when loop is set. seekGlobalTo and getGlobalPosition convert between a
 * playlist-wide position and a track plus offset.
 */
package app.player2;

import android.content.Context;
import android.media.MediaPlayer;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import app.logging.ClinicLogger;
import app.logging.DefaultConfig;
import playback.Timeline;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MasterPlaylistPlayer extends VideoPlayer {
    /**
     * Function0 actions run in insertion order when the last track completes and selecting the
     * next one fails.
     */
    public final ArrayList endActions;
    public final ClinicLogger logger3;
    /**
     * Set when the playlist ran out; play then restarts from the beginning instead of resuming.
     */
    public boolean playlistEnded;
    /**
     * When false, advance starts and at once pauses each newly selected track.
     */
    public boolean keepPlaying;
    /**
     * When true, selectTrack wraps the index by the track count, so completion of the last track
     * moves to track 0 and the end actions never run.
     */
    public boolean loop;
    /**
     * Linked follower; setSlave keeps its master field pointing back here.
     */
    public SlavePlaylistPlayer slave;
    /**
     * Track durations in milliseconds in playlist order, plus their sum, filled by onAllPrepared;
     * the duration list is empty until then.
     */
    public final Timeline timeline;
    /**
     * Function0 actions run after each successful advance.
     */
    public final ArrayList advanceActions;
    /**
     * Function0 actions run on an error from any track.
     */
    public final ArrayList errorActions;
    /** The hint shown over the video (BeforeAfterFragment2 sets it from its view model). */
    public final PlayerOverlay overlay = new PlayerOverlay();
    /** True while a finger rests on the morphing video (ComparisonTouchListener): playback pauses until the lift. */
    public boolean held;

    /** Pauses playback while the video is held. */
    public final void hold() {
        this.held = true;
        this.pause();
    }

    public final boolean isHeld() {
        return this.held;
    }

    /** Ends a hold: playback goes on from where it paused. */
    public final void releaseHold() {
        this.held = false;
        this.play();
    }

    public MasterPlaylistPlayer(int flags, Context context, boolean screenOn) {
        // When bit 2 of flags is set, screenOn falls back to false.
        super(context, (flags & 2) != 0 ? false : screenOn, DefaultConfig.INSTANCE);
        this.keepPlaying = true;
        this.logger3 = DefaultConfig.INSTANCE;
        Timeline timeline = new Timeline();
        timeline.durations = CollectionsKt.emptyList();
        this.timeline = timeline;
        this.endActions = new ArrayList();
        this.advanceActions = new ArrayList();
        this.errorActions = new ArrayList();
    }

    @Override
    public final void onAllPrepared(List players) {
        Iterable iterable = (Iterable) players;
        ArrayList durations = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));

        // Durations come from getDuration in playlist order; for example 3000, 5000 and 2000 ms
        // give a totalDuration of 10000.
        for (MediaPlayer player : (Iterable<MediaPlayer>) iterable) {
            durations.add(player.getDuration());
        }

        durations.toString();
        Timeline timeline = this.timeline;
        timeline.durations = durations;
        int total = 0;

        for (Number duration : (ArrayList<Number>) durations) {
            total += duration.intValue();
        }

        timeline.totalDuration = total;
        // With no slave the master starts at once. With a slave it starts only if the slave
        // finished preparing first; otherwise SlavePlaylistPlayer.onAllPrepared calls advance when
        // the slave completes.
        SlavePlaylistPlayer slave = this.slave;
        boolean slaveReady;
        if (slave != null) {
            slaveReady = slave.allPrepared();
        } else {
            slaveReady = true;
        }

        if (slaveReady) {
            this.advance();
        }

    }

    @Override
    public final void onPaused() {
        BasePlaylistPlayer slave = this.slave;
        if (slave != null) {
            slave.pause();
        }

    }

    @Override
    public final void onTrackSelected(TrackPlayer previous, int index) {
        // The base and VideoPlayer steps run first, then the slave switches to the same index,
        // pausing and rewinding its own previous track.
        super.onTrackSelected(previous, index);
        BasePlaylistPlayer slave = this.slave;
        if (slave != null) {
            slave.selectTrack(index);
        }

    }

    @Override
    public final void onSeeked(int position, boolean play) {
        SlavePlaylistPlayer slave = this.slave;
        if (slave != null) {
            // The slave seeks to the same offset and play state within its own current track.
            slave.seekPlayer(position, play);
        }

    }

    @Override
    public final void onStarted() {
        SlavePlaylistPlayer slave = this.slave;
        if (slave != null) {
            slave.play();
        }

    }

    @Override
    public final void onError(int index) {
        Iterable actions = (Iterable) this.errorActions;

        for (Object action : actions) {
            ((Function0) action).invoke();
        }

    }

    /**
     * Moves to the track after the current one, or to track 0 if none is selected. With loop off
     * and three tracks, completion of track 2 asks for 3, selectTrack fails and the playlist ends;
     * with loop on, 3 wraps to 0 and playback goes on.
     */
    @Override
    public final void onCompletion(int i) {
        Integer currentIndex = this.currentIndex;
        boolean selected = this.selectTrack(currentIndex != null ? currentIndex + 1 : 0);
        if (selected) {
            this.play();
        } else {
            this.playlistEnded = true;
            for (Function0 o : (Iterable<Function0>) this.endActions) {
                o.invoke();
            }
        }
    }

    @Override
    public final void play() {
        // After the end, play restarts the whole playlist from 0 and starts it, which also clears
        // playlistEnded.
        if (this.playlistEnded) {
            this.seekGlobalTo(0, true);
        } else {
            super.play();
        }

    }

    @Override
    public final boolean selectTrack(int index) {
        if (this.loop) {
            // For three tracks, 3 becomes 0 and 4 becomes 1; a negative index stays negative under
            // Java's remainder and is still rejected.
            index %= this.players.size();
        }

        return super.selectTrack(index);
    }

    /**
     * Selects and starts the next track, or track 0 on the first call. The track count check runs
     * before any selection, so a slave of a different size throws IllegalArgumentException and
     * nothing changes. The advance actions run only when selection succeeded.
     */
    public final void advance() {
        SlavePlaylistPlayer slave = this.slave;
        if (slave != null) {
            if (slave.players.size() != this.players.size()) {
                throw new IllegalArgumentException("Slave player must have the same track count as the master player.");
            }
        }

        Integer current = this.currentIndex;
        int next;
        if (current != null) {
            next = current.intValue() + 1;
        } else {
            next = 0;
        }
        boolean selected = this.selectTrack(next);
        if (selected) {
            this.play();
            // play already reached the slave through onStarted; this pause reaches it through
            // onPaused, so both end up stopped.
            if (!this.keepPlaying) {
                this.pause();
            }

            Iterable actions = (Iterable) this.advanceActions;

            for (Object action : actions) {
                ((Function0) action).invoke();
            }

        }

    }

    /**
     * Returns the playlist-wide position in milliseconds, or 0 when no track is selected or it has
     * no player. The track's own position is clamped to between 0 and its duration, then the
     * durations of all earlier tracks are added: with 3000, 5000 and 2000, track 2 at 700 gives
     * 3000 + 5000 + 700 = 8700.
     */
    public final int getGlobalPosition() {
        Number current = this.currentIndex;
        int position = 0;
        if (current != null) {
            int index = current.intValue();
            MediaPlayer player = this.currentPlayer();
            Integer globalPosition;
            if (player != null) {
                int trackPosition = player.getCurrentPosition();
                Timeline timeline = this.timeline;
                if (index >= 0 && index < timeline.durations.size()) {
                    if (trackPosition < 0) {
                        trackPosition = 0;
                    }

                    int trackDuration = ((Number) timeline.durations.get(index)).intValue();
                    if (trackPosition > trackDuration) {
                        trackPosition = trackDuration;
                    }

                    List durations = timeline.durations;
                    IntRange range = RangesKt.until(0, index);
                    List previous;
                    if (range.isEmpty()) {
                        previous = CollectionsKt.emptyList();
                    } else {
                        previous = CollectionsKt.toList((Iterable) durations.subList(range.getFirst(), range.getLast() + 1));
                    }

                    int elapsed = 0;
                    for (Number duration : (List<Number>) previous) {
                        elapsed += duration.intValue();
                    }

                    globalPosition = elapsed + trackPosition;
                } else {
                    // Reached when the timeline does not cover the selected index, for example
                    // while durations is still the empty list.
                    throw new IndexOutOfBoundsException("currentTrackIndex " + index
                            + " is not in the playlist range " + CollectionsKt.getIndices((Collection) timeline.durations) + ".");
                }
            } else {
                globalPosition = null;
            }

            if (globalPosition != null) {
                position = globalPosition;
            }
        }

        return position;
    }

    /**
     * Unlinks the slave first so neither side refers to the other, then releases only this
     * player's tracks; the slave's tracks are left to the slave.
     */
    public final void release() {
        this.setSlave((SlavePlaylistPlayer) null);
        Iterable players = (Iterable) this.players;

        for (Object item : players) {
            TrackPlayer player = (TrackPlayer) item;
            this.releasePlayer(player);
        }

        this.players.clear();
    }

    /**
     * Keeps the current play state: a playing track keeps playing after the seek, and a paused one
     * stays paused.
     */
    public final void seekGlobal(int position) {
        MediaPlayer player = this.currentPlayer();
        seekGlobalTo(position, player != null ? player.isPlaying() : false);
    }

    /**
     * Until every track is prepared, only playlistEnded is cleared, because the durations are
     * needed. Positions of 0 or less go to the start of track 0. onProgress serves as the play
     * flag for the final seek.
     */
    public final void seekGlobalTo(int position, boolean onProgress) {
        playlistEnded = false;
        if (allPrepared()) {
            Integer zero = 0;
            Timeline timeline = this.timeline;
            Pair target;
            if (position > 0) {
                Iterator iterator = ((Iterable) timeline.durations).iterator();
                int index = 0;

                // Subtracts each duration until the position falls inside a track. With 3000, 5000
                // and 2000 and position 4500, track 0 leaves 1500, which lies in track 1, giving
                // (1, 1500); 12000 runs past all three and lands at (2, 2000).
                while (true) {
                    if (!iterator.hasNext()) {
                        // Past the end: land at the end of the last track.
                        Integer lastDuration = (Integer) CollectionsKt.lastOrNull(timeline.durations);
                        target = new Pair(CollectionsKt.getLastIndex(timeline.durations),
                                lastDuration != null ? lastDuration.intValue() : 0);
                        break;
                    }

                    Object item = iterator.next();
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    int duration = ((Number) item).intValue();
                    if (position < duration) {
                        target = new Pair(index, position);
                        break;
                    }

                    position -= duration;
                    index = nextIndex;
                }
            } else {
                target = new Pair(zero, zero);
            }

            int track = ((Number) target.getFirst()).intValue();
            int offset = ((Number) target.getSecond()).intValue();
            Integer current = this.currentIndex;
            // A new selection is made only when the track changes, so a seek within the current
            // track does not pause and rewind it through onTrackSelected.
            if (current == null || track != current.intValue()) {
                selectTrack(track);
            }
            seekPlayer(offset, onProgress);
        }

    }

    /**
     * Clears the back link of the old slave before linking the new one, so the old slave no longer
     * points at this master; passing null only unlinks.
     */
    public final void setSlave(SlavePlaylistPlayer slave) {
        SlavePlaylistPlayer previous = this.slave;
        if (previous != null) {
            previous.master = null;
        }

        this.slave = slave;
        if (slave != null) {
            slave.master = this;
        }

    }
}
