package app.message.ui;

import android.media.AudioAttributes;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;

import app.player.LifecycleMediaPlayer;

public final class VideoPlayerView extends LifecycleMediaPlayer {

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
    }
}
