/*
 * Accepts every info event from a player without acting on it or telling the owner.
 */
package app.player2;

import android.media.MediaPlayer;

public final class InfoListener implements MediaPlayer.OnInfoListener {
    public final BasePlaylistPlayer owner;

    public InfoListener(BasePlaylistPlayer owner, int index) {
        this.owner = owner;
    }

    @Override
    public final boolean onInfo(MediaPlayer player, int what, int extra) {
        // Every info event is reported as handled.
        return true;
    }
}
