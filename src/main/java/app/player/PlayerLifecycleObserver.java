/*
 * Drives a LifecycleMediaPlayer from lifecycle events. On start it tries to launch the progress
 * job, and on stop it always cancels that job. The player's state field decides whether playback
 * is paused at a lifecycle pause (state 1) or at a lifecycle stop (state 2).
 */
package app.player;

import kotlinx.coroutines.Job;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class PlayerLifecycleObserver implements DefaultLifecycleObserver {
    public final LifecycleMediaPlayer player;

    public PlayerLifecycleObserver(LifecycleMediaPlayer lifecycleMediaPlayer) {
        this.player = lifecycleMediaPlayer;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(LifecycleOwner owner) {
        LifecycleMediaPlayer lifecycleMediaPlayer = this.player;
        if (lifecycleMediaPlayer.state == 1) {
            lifecycleMediaPlayer.pause();
        }
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        // startProgressJob checks the callback, the playing state and the lifecycle itself, so
        // this call may launch nothing.
        this.player.startProgressJob();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(LifecycleOwner owner) {
        LifecycleMediaPlayer lifecycleMediaPlayer = this.player;
        if (lifecycleMediaPlayer.state == 2) {
            lifecycleMediaPlayer.pause();
        }
        // Cancelled even when the player wasn't paused above, so no progress is reported while the
        // owner is stopped.
        Job cancellableJob = lifecycleMediaPlayer.progressJob;
        if (cancellableJob != null) {
            cancellableJob.cancel(null);
        }
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
