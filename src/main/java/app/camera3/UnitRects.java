package app.camera3;

import android.graphics.RectF;

/**
 * Same bounds as ImageTransforms.unitRect, but a separate object.
 */
public abstract class UnitRects {
    // 2D square defined by ([-1, 1], [-1, 1])
    public static final RectF unitRect = new RectF(-1.0F, -1.0F, 1.0F, 1.0F);
}
