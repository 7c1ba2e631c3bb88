/*
 * Builds an axis-angle rotation as a 4x4 matrix and binds a 0 to 10 slider to the volume of an
 * audio stream.
 */
package app.util3;

import android.media.AudioManager;

import com.google.android.material.slider.Slider;

import kotlin.jvm.functions.Function0;
import geometry.Matrix4x4;
import geometry.Vector3;
import geometry.Vector4;
import volume.VolumeSliderListener;

public abstract class RotationSliderUtils {
    public static final Matrix4x4 rotation(final Vector3 axis, final float angleDegrees) {
        final float x = axis.x;
        final float y = axis.y;
        final float z = axis.z;
        // 0.017453292 is pi/180, so this converts degrees to radians.
        final float radians = 0.017453292f * angleDegrees;
        final float c = (float)Math.cos(radians);
        final float s = (float)Math.sin(radians);
        final float omc = 1.0f - c;
        // These are the terms of Rodrigues' rotation formula, which gives a pure rotation only for
        // a unit-length axis; axis (0,0,1) at 90 degrees gives rows (0,-1,0), (1,0,0) and (0,0,1),
        // up to float rounding of the cosine.
        final float m0 = x * x * omc + c;
        final float m4 = x * y * omc - z * s;
        final float m5 = x * z * omc + y * s;
        final float m6 = y * x * omc + z * s;
        final float m7 = y * y * omc + c;
        final float m8 = y * z * omc - x * s;
        final float m9 = z * x * omc - y * s;
        final float m10 = y * z * omc + x * s;
        final float m11 = z * z * omc + c;
        final float[] values = new float[16];
        values[0] = m0;
        values[1] = m4;
        values[2] = m5;
        values[3] = 0.0f;
        values[4] = m6;
        values[5] = m7;
        values[6] = m8;
        values[7] = 0.0f;
        values[8] = m9;
        values[9] = m10;
        values[10] = m11;
        values[11] = 0.0f;
        values[12] = 0.0f;
        values[13] = 0.0f;
        values[14] = 0.0f;
        values[15] = 1.0f;
        final float[] mat = values;
        // values is filled row by row, and each Vector4 collects one column of it (indices 0, 4, 8
        // and 12 first), so the matrix receives the rotation column by column, with the last
        // column set to (0, 0, 0, 1).
        return new Matrix4x4(new Vector4(mat[0], mat[4], mat[8], mat[12]), new Vector4(mat[1], mat[5], mat[9], mat[13]), new Vector4(mat[2], mat[6], mat[10], mat[14]), new Vector4(mat[3], mat[7], mat[11], mat[15]));
    }

    public static final void bindVolumeSlider(final Function0 onChange, final AudioManager audioManager, final Slider slider) {
        slider.setValueFrom(0.0f);
        slider.setValueTo(10.0f);
        slider.setStepSize(1.0f);
        // Casting to float first avoids integer division; volume 7 of a maximum of 15 gives 0.467,
        // which times 10 rounds to a slider value of 5.
        final float volumeFraction = (float) audioManager.getStreamVolume(3) / audioManager.getStreamMaxVolume(3);
        slider.setValue(kotlin.math.MathKt.roundToInt(slider.getValueTo() * volumeFraction));
        // The listener is added after the initial setValue, so that call does not reach it.
        slider.addOnChangeListener(new VolumeSliderListener(onChange, audioManager, slider));
    }
}
