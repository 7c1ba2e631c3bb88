/*
 * Reports a player's error to its owner by the playlist index given at creation. Because it
 * returns true, MediaPlayer does not follow the error with a completion callback, so a failed
 * track does not advance the playlist.
 */
package app.player2;

import android.media.MediaPlayer;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final BasePlaylistPlayer owner;
    public final int index;

    public ErrorListener(BasePlaylistPlayer owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        owner.onError(index);
        // Every error is reported as handled.
        return true;
    }
}
