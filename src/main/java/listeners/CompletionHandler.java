package listeners;

import android.media.MediaPlayer;

import app.player.LifecycleMediaPlayer;
import app.player.PlayerCallback;
import kotlinx.coroutines.Job;

/**
 * Completion listener of a LifecycleMediaPlayer: playback has stopped, so the callback hears that
 * it no longer plays, progress polling stops, and the progress ends at the full duration.
 */
public final class CompletionHandler implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final LifecycleMediaPlayer player;

    public CompletionHandler(int kind, LifecycleMediaPlayer player) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        PlayerCallback callback = player.callback;
        if (callback != null) {
            callback.onPlayingChanged(false);
        }
        Job job = player.progressJob;
        if (job != null) {
            job.cancel(null);
        }
        if (callback != null) {
            callback.onProgress(player.getDuration(), player.getDuration());
        }
    }
}
