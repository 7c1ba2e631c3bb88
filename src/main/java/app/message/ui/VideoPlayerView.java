package app.message.ui;

import android.media.AudioAttributes;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;

import app.player.LifecycleMediaPlayer;

public final class VideoPlayerView extends LifecycleMediaPlayer {

    /** Run once the player has prepared its data source (the send screen tells its view model). */
    public kotlin.jvm.functions.Function0<kotlin.Unit> listener;

    /**
     * The screen stays on during playback, and the audio is tagged as spoken media content.
     */
    public VideoPlayerView(LifecycleCoroutineScope owner, Lifecycle lifecycleBinding) {
        super(owner, lifecycleBinding);
        setScreenOnWhilePlaying(true);
        setAudioAttributes(new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build());
        setOnPreparedListener(null);
    }

    /** Whatever listener is set, [listener] is told too, after it, each time the player is prepared. */
    @Override
    public void setOnPreparedListener(OnPreparedListener onPrepared) {
        super.setOnPreparedListener(player -> {
            if (onPrepared != null) {
                onPrepared.onPrepared(player);
            }
            if (listener != null) {
                listener.invoke();
            }
        });
    }
}
