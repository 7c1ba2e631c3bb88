package volume;

import android.media.AudioManager;

import com.google.android.material.slider.Slider;

import kotlin.jvm.functions.Function0;

/**
 * Sets the music stream volume from a volume slider (0 to its top value, the stream's whole range)
 * and then tells the screen through onChange.
 */
public final class VolumeSliderListener implements Slider.OnChangeListener {
    public final Function0 onChange;
    public final AudioManager audioManager;
    public final Slider slider;

    public VolumeSliderListener(Function0 onChange, AudioManager audioManager, Slider slider) {
        this.onChange = onChange;
        this.audioManager = audioManager;
        this.slider = slider;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(value / slider.getValueTo() * max), 0);
        onChange.invoke();
    }
}
