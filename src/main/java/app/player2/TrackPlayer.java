/*
 * MediaPlayer with a prepared flag, set by PreparedListener and read by allPrepared.
 */
package app.player2;

import android.media.MediaPlayer;

public final class TrackPlayer extends MediaPlayer {
    public boolean prepared;

    public TrackPlayer() {
        super();
    }
}
