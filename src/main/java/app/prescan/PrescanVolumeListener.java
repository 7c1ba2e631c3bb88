/*
 * Slider listener that sets the music stream volume from the slider value, then resumes playback
 * if the activity was playing and its player has stopped.
 */
package app.prescan;

import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.slider.Slider;
import com.h43.jalrarix.ui.prescan.PrescanActivity;


public final class PrescanVolumeListener implements Slider.OnChangeListener {

    public final PrescanActivity activity;

    public PrescanVolumeListener(PrescanActivity prescanActivity) {
        this.activity = prescanActivity;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean z) {
        int zero = PrescanActivity.DEFAULT_ZERO;
        PrescanActivity activity = this.activity;
        // Stream 3 is STREAM_MUSIC. The volume is max / 10 times the slider value, truncated, so a
        // value of 10 gives the maximum; with a maximum of 15 and a value of 4 this gives 6.
        int streamMaxVolume = (int) ((((AudioManager) activity.getSystemService("audio")).getStreamMaxVolume(3) / 10.0f) * f);
        ((AudioManager) activity.getSystemService("audio")).setStreamVolume(3, streamMaxVolume, 4);
        if (activity.getWasPlaying()) {
            MediaPlayer mediaPlayer = activity.getMediaPlayer();
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                // launchWhenStarted runs the coroutine only while the activity's lifecycle is at
                // least STARTED.
                scope.launchWhenStarted((coroutineScope, continuation) -> StartPlaybackCoroutineKt.StartPlaybackCoroutine(activity, continuation));
            }
        }
    }

}
