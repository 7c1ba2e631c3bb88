/*
 * Starts playback once a seek finishes, and unregisters itself first so that later seeks on the
 * same player don't restart it.
 */
package app.player;

import android.media.MediaPlayer;

public final class PlaySeekListener implements MediaPlayer.OnSeekCompleteListener {
    public static final PlaySeekListener INSTANCE = new PlaySeekListener();

    @Override // android.media.MediaPlayer.OnSeekCompleteListener
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.setOnSeekCompleteListener(null);
            mediaPlayer.start();
        }
    }
}
