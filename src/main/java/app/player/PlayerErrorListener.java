/*
 * Treats any MediaPlayer error as the end of playback. It reports not playing, cancels the
 * progress job, and then reports progress equal to the duration, so the position and the duration
 * are the same value.
 */
package app.player;

import kotlinx.coroutines.Job;

import android.media.MediaPlayer;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final LifecycleMediaPlayer player;

    public PlayerErrorListener(LifecycleMediaPlayer lifecycleMediaPlayer) {
        this.player = lifecycleMediaPlayer;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        LifecycleMediaPlayer lifecycleMediaPlayer = this.player;
        PlayerCallback playerCallback = lifecycleMediaPlayer.callback;
        if (playerCallback != null) {
            playerCallback.onPlayingChanged(false);
        }
        Job cancellableJob = lifecycleMediaPlayer.progressJob;
        if (cancellableJob != null) {
            cancellableJob.cancel(null);
        }
        PlayerCallback playerCallback2 = lifecycleMediaPlayer.callback;
        if (playerCallback2 != null) {
            // Report the playback as having reached its end
            playerCallback2.onProgress(lifecycleMediaPlayer.getDuration(), lifecycleMediaPlayer.getDuration());
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
