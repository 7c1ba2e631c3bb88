/*
 * Abstract input-state controller plus a static formatter that rounds a float to one decimal
 * place.
 */
package app.util3;

public abstract class InputMethodController {

    public abstract void setMode(int mode);

    public abstract void resetState();

    public abstract void setVisible(boolean visible);

    public abstract boolean isActive();

    public abstract boolean isEnabled();

    public abstract void setFocused(boolean focused);

    public abstract void setState(int state);

    public static final String formatFloat(float value) {
        // NaN and the infinities return fixed strings before the int cast is reached.
        if (Float.isNaN(value)) {
            return "NaN";
        }
        if (Float.isInfinite(value)) {
            return value < 0.0f ? "-Infinity" : "Infinity";
        }
        // digits is always 1, so factor is 10: 2.36f becomes 23.6, whole is 23, the 0.6 fraction
        // rounds up to 24, and the result is "2.4".
        int digits = Math.max(1, 0);
        float factor = (float) Math.pow(10.0f, digits);
        float shifted = value * factor;
        int whole = (int) shifted;
        float scaled = ((shifted - whole) >= 0.5f ? whole + 1 : whole) / factor;
        if (digits > 0) {
            return String.valueOf(scaled);
        }
        return String.valueOf((int) scaled);
    }

    public static androidx.compose.ui.graphics.vector.ImageVector sHandler;
}
