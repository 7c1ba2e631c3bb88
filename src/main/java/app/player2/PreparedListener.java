/*
 * Marks its player prepared when MediaPlayer reports it. When that makes every player of the owner
 * prepared, it calls onAllPrepared; earlier callbacks only set the flag.
 */
package app.player2;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final TrackPlayer player;
    public final BasePlaylistPlayer owner;

    public PreparedListener(TrackPlayer player, BasePlaylistPlayer owner, int index) {
        this.player = player;
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        this.player.prepared = true;
        BasePlaylistPlayer owner = this.owner;
        if (owner.allPrepared()) {
            owner.onAllPrepared(owner.players);
        }
    }
}
