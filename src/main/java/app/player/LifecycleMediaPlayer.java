/*
 * Ties a MediaPlayer to an Android lifecycle. The constructor registers a lifecycle observer, a
 * completion handler and an error listener. start tells the optional callback that playback began
 * and tries to launch a progress coroutine in the supplied scope; pause, stop and reset tell it
 * that playback ended and cancel that coroutine. The callback and progressJob fields are shared
 * with PlayerLifecycleObserver and PlayerErrorListener, which read them and cancel the job
 * directly.
 */
package app.player;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;

import listeners.CompletionHandler;

import android.media.MediaPlayer;

public abstract class LifecycleMediaPlayer extends MediaPlayer {
    /**
     * Optional. Every notification checks it for null, and startProgressJob does nothing while it
     * is null.
     */
    public PlayerCallback callback;
    /**
     * Set by startProgressJob. It is cancelled by pause, stop, reset, the error listener and a
     * lifecycle stop, and no line here sets it back to null.
     */
    public Job progressJob;
    public final CoroutineScope scope;
    public final Lifecycle lifecycle;
    /**
     * Fixed at 1 by the constructor. PlayerLifecycleObserver pauses on a lifecycle pause when it
     * is 1 and on a lifecycle stop when it is 2.
     */
    public final int state;

    public LifecycleMediaPlayer(LifecycleCoroutineScope lifecycleScope, Lifecycle lifecycle) {
        this.scope = lifecycleScope;
        this.lifecycle = lifecycle;
        this.state = 1;
        lifecycle.addObserver(new PlayerLifecycleObserver(this));
        // Registered through super, so an override of setOnCompletionListener in a subclass is
        // bypassed for this handler.
        super.setOnCompletionListener(new CompletionHandler(1, this));
        setOnErrorListener(new PlayerErrorListener(this));
    }

    // Progress is only reported while playing with a callback and the lifecycle at least started
    public final void startProgressJob() {
        // The null check on progressJob means no second job is launched while a job reference is
        // held.
        if (this.callback == null || this.progressJob != null || this.lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) < 0 || !isPlaying()) {
            return;
        }
        this.progressJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressReporter(this));
    }

    @Override // android.media.MediaPlayer
    public final void pause() {
        // The callback is told only after the platform call returns, so it isn't notified if
        // super.pause throws for an invalid player state.
        super.pause();
        PlayerCallback playerCallback = this.callback;
        if (playerCallback != null) {
            playerCallback.onPlayingChanged(false);
        }
        Job cancellableJob = this.progressJob;
        if (cancellableJob != null) {
            cancellableJob.cancel(null);
        }
    }

    @Override // android.media.MediaPlayer
    public void reset() {
        super.reset();
        PlayerCallback playerCallback = this.callback;
        if (playerCallback != null) {
            playerCallback.onPlayingChanged(false);
        }
        Job cancellableJob = this.progressJob;
        if (cancellableJob != null) {
            cancellableJob.cancel(null);
        }
    }

    @Override // android.media.MediaPlayer
    public final void start() {
        super.start();
        PlayerCallback playerCallback = this.callback;
        if (playerCallback != null) {
            playerCallback.onPlayingChanged(true);
        }
        // Runs after super.start, so the isPlaying() check inside startProgressJob sees the player
        // already started.
        startProgressJob();
    }

    @Override // android.media.MediaPlayer
    public final void stop() {
        super.stop();
        PlayerCallback playerCallback = this.callback;
        if (playerCallback != null) {
            playerCallback.onPlayingChanged(false);
        }
        Job cancellableJob = this.progressJob;
        if (cancellableJob != null) {
            cancellableJob.cancel(null);
        }
    }
}
