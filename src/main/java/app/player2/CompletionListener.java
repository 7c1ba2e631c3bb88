/*
 * Forwards a track's completion to its owner as the playlist index it was created with, so the
 * owner does not have to look the player up.
 */
package app.player2;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final BasePlaylistPlayer owner;
    public final int index;

    public CompletionListener(BasePlaylistPlayer owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        owner.onCompletion(index);
    }
}
