/*
 * Plays one video at a time on the lifecycle scope, set to keep the screen on and to use media
 * usage with speech content. For a new media id, load starts an asynchronous data source setup,
 * cancelling any earlier one, and gives it a callback that carries the id and the wanted position.
 * For the id already loaded, load goes straight to seekOrStart. seekOrStart acts on a position
 * only for the current id, and starts playback only once the lifecycle is at least STARTED. reset
 * clears the id so the next load sets up again.
 */
package app.message.ui;

import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import app.player.LifecycleMediaPlayer;
import app.player.PlaySeekListener;

public final class VideoPlayer extends LifecycleMediaPlayer {

    public final CoroutineScope scope2;


    public final Lifecycle lifecycle2;

    public Job loadJob;

    /**
     * Id of the loaded media, null after reset; load compares it by value because it is unboxed
     * against the primitive id.
     */
    public Long currentId;

    public VideoPlayer(LifecycleCoroutineScope scope, Lifecycle lifecycle) {
        super(scope, lifecycle);
        this.scope2 = scope;
        this.lifecycle2 = lifecycle;
        setScreenOnWhilePlaying(true);
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA).
                setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        setAudioAttributes(attributes);
    }

    public final void load(long mediaId, Context context, Uri videoUri, Integer playPosition) {
        Long l = this.currentId;
        if (l == null || l != mediaId) {
            DeferredActionLambda callback = new DeferredActionLambda(
                    this,
                    mediaId,
                    playPosition);

            // The earlier setup job is cancelled before a new one is launched, so only the latest
            // request is left uncancelled.
            Job job = loadJob;
            if (job != null) {
                job.cancel(null);
            }

            DataSourceSetupCoroutine coroutine = new DataSourceSetupCoroutine(this, context, videoUri, mediaId, callback);
            
            loadJob = BuildersKt.launch(scope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
        } else {
            seekOrStart(playPosition, mediaId);
        }
    }

    public final void seekOrStart(Integer playPosition, long mediaId) {
        boolean started = lifecycle2.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0;

        Long l = currentId;
        int position = 0;
        if (playPosition != null) {
            int intValue = playPosition;
            // An out-of-range position seeks to the start instead.
            if (intValue < 0 || intValue >= getDuration()) {
                playPosition = null;
            }
            // For a duration of 10000, a position of 3000 seeks to 3000, while 12000 or -5 seeks
            // to 0.
            if (playPosition != null) {
                position = playPosition;
            }

            // A position given for an id other than the loaded one is ignored, so a stale request
            // cannot seek the current video.
            if (l == null || ((long) l) != mediaId) {
                return;
            }

            // The seek-complete listener is attached only while the lifecycle is at least STARTED;
            // otherwise the seek runs without setting it.
            if (started) {
                setOnSeekCompleteListener(PlaySeekListener.INSTANCE);
            }
            seekTo(position);

        } else if (started) {
            start();
        }
    }

    @Override
    public final void reset() {
        // Clearing currentId after the base reset makes the next load, for any id, launch a fresh
        // setup.
        super.reset();
        currentId = null;
    }
}
