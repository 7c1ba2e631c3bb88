package app.player;

import Sf.D_2;
import Sf.E_2;
import Sf.k0_2;

import androidx.lifecycle.A_2;
import androidx.lifecycle.H_2;
import androidx.lifecycle.z;

import listeners.CompletionHandler;

import media.BaseMediaPlayer;

/**
 * Media player that registers its own lifecycle observer and its completion and error listeners,
 * and reports play state and progress to callback.
 */
public abstract class LifecycleMediaPlayer extends BaseMediaPlayer {
    public PlayerCallback callback;
    public k0_2 progressJob;
    public final D_2 scope;
    public final A_2 lifecycle;
    public final int state;

    public LifecycleMediaPlayer(H_2 lifecycleScope, A_2 lifecycle) {
        this.scope = lifecycleScope;
        this.lifecycle = lifecycle;
        this.state = 1;
        lifecycle.a(new PlayerLifecycleObserver(this));
        super.setOnCompletionListener(new CompletionHandler(1, this));
        setOnErrorListener(new PlayerErrorListener(this));
    }

    // Progress is only reported while playing with a callback and the lifecycle at least started
    public final void startProgressJob() {
        // A non-null progressJob blocks a second reporter, so at most one reporter is started per
        // job field.
        if (this.callback == null || this.progressJob != null || this.lifecycle.b().compareTo(z.STARTED) < 0 || !isPlaying()) {
            return;
        }
        this.progressJob = E_2.D(this.scope, null, 0, new ProgressReporter(this, null), 3);
    }

    @Override // media.BaseMediaPlayer
    public final void pause() {
        // Every state change calls super first, then tells the callback, then cancels progress
        // reporting.
        super.pause();
        PlayerCallback playerCallback = this.callback;
        if (playerCallback != null) {
            playerCallback.onPlayingChanged(false);
        }
        k0_2 cancellableJob = this.progressJob;
        if (cancellableJob != null) {
            cancellableJob.c(null);
        }
    }

    @Override // media.BaseMediaPlayer
    public void reset() {
        super.reset();
        PlayerCallback playerCallback = this.callback;
        if (playerCallback != null) {
            playerCallback.onPlayingChanged(false);
        }
        k0_2 cancellableJob = this.progressJob;
        if (cancellableJob != null) {
            cancellableJob.c(null);
        }
    }

    @Override // media.BaseMediaPlayer
    public final void start() {
        // Must run before startProgressJob, which returns early unless isPlaying is already true.
        super.start();
        PlayerCallback playerCallback = this.callback;
        if (playerCallback != null) {
            playerCallback.onPlayingChanged(true);
        }
        startProgressJob();
    }

    @Override // media.BaseMediaPlayer
    public final void stop() {
        super.stop();
        PlayerCallback playerCallback = this.callback;
        if (playerCallback != null) {
            playerCallback.onPlayingChanged(false);
        }
        k0_2 cancellableJob = this.progressJob;
        if (cancellableJob != null) {
            cancellableJob.c(null);
        }
    }
}
