/*
 * Holds the paints, path and colors for drawing a shadow: a solid start paint, a transparent
 * paint, and a fill paint for edges that is copied into one for corners. setShadowColor derives
 * three shades of one color with falling alpha; the constructor applies opaque black first.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaint {
    
    public static final int[] GRADIENT_COLORS = new int[3];
    public static final float[] GRADIENT_POSITIONS = {0f, 0.5f, 1f};
    public static final int[] GRADIENT_COLORS_WITH_MID = new int[4];
    public static final float[] GRADIENT_POSITIONS_WITH_MID = {0f, 0f, 0.5f, 1f};

    public final Path shadowPath = new Path();
    public final Paint transparentPaint = new Paint();
    public final Paint startPaint = new Paint();
    public final Paint edgePaint;
    public final Paint cornerPaint;
    public int startColor;
    public int midColor;
    public int endColor;

    public ShadowPaint() {
        this.setShadowColor(0xFF000000);
        this.transparentPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG.
        this.edgePaint = new Paint(4);
        this.edgePaint.setStyle(Paint.Style.FILL);
        // Copies edgePaint's flags and FILL style as they are now; later changes to edgePaint do
        // not reach cornerPaint.
        this.cornerPaint = new Paint(this.edgePaint);
    }

    public final void setShadowColor(int color) {
        // For black this gives 0x44000000, 0x14000000 and 0x00000000.
        this.startColor = ColorUtils.setAlphaComponent(color, 68);
        this.midColor = ColorUtils.setAlphaComponent(color, 20);
        this.endColor = ColorUtils.setAlphaComponent(color, 0);
        // Only startPaint takes a color here; the mid and end colors are just stored.
        this.startPaint.setColor(this.startColor);
    }
}
