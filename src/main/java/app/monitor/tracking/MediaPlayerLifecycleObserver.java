/*
 * Ties the media players of a TutorialController to an Android lifecycle. On destroy, every player
 * in its eventPlayers and inputPlayers maps is released. On pause, every one is paused and the
 * controller's jobs are cancelled. Start and resume only run the interface defaults, so nothing
 * here restarts playback when the owner comes back.
 */
package app.monitor.tracking;

import android.media.MediaPlayer;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.stream.TutorialController;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class MediaPlayerLifecycleObserver implements DefaultLifecycleObserver {
    public final TutorialController owner;

    public MediaPlayerLifecycleObserver(TutorialController tutorialController) {
        this.owner = tutorialController;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        TutorialController tutorialController = this.owner;
        DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);
        // plus builds one new list from both maps' values, so the loop walks that list and not the
        // live maps. Both fields must be LinkedHashMap at runtime or the casts throw.
        Iterator it = CollectionsKt.plus(((LinkedHashMap) tutorialController.eventPlayers).values(), (Iterable) ((LinkedHashMap) tutorialController.inputPlayers).values()).iterator();
        while (it.hasNext()) {
            ((MediaPlayer) it.next()).release();
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(LifecycleOwner lifecycleOwner) {
        TutorialController tutorialController = this.owner;
        DefaultLifecycleObserver.super.onPause(lifecycleOwner);
        Iterator it = CollectionsKt.plus(((LinkedHashMap) tutorialController.eventPlayers).values(), (Iterable) ((LinkedHashMap) tutorialController.inputPlayers).values()).iterator();
        while (it.hasNext()) {
            ((MediaPlayer) it.next()).pause();
        }
        // Jobs are cancelled only after every player has been paused.
        tutorialController.cancelJobs();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onResume(lifecycleOwner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStart(lifecycleOwner);
    }
}
