/*
 * Abstract float get/set adapter with static helpers that pack two floats into one long and set
 * system-bar state according to SDK level.
 */
package app.util3;

import android.os.Build;
import android.view.View;
import android.view.Window;

public abstract class FloatPropertyAdapter {
    public abstract void setFloatValue(Object target, float value);
    public abstract float getFloatValue(Object target);

    public static final long packFloats(float top, float bottom) {
        long highBits = (long) Float.floatToRawIntBits(top) << 32;
        // The mask stops a negative bottom from sign-extending over top's bits; 1.0f and 2.0f pack
        // to 0x3F80000040000000.
        long lowBits = Float.floatToRawIntBits(bottom) & 0xFFFFFFFFL;
        return highBits | lowBits;
    }

    public static void setLightSystemBars(Window window, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(lightStatusBar);
        } else {
            View decorView = window.getDecorView();
            int visibility = decorView.getSystemUiVisibility();
            // Below SDK 30, true clears the 0x700 visibility bits and false sets them.
            if (lightStatusBar) {
                visibility &= ~0x700;
            } else {
                visibility |= 0x700;
            }
            decorView.setSystemUiVisibility(visibility);
        }
    }
}
