/*
 * Crops a bitmap to a circle whose diameter is the shorter side. It draws an opaque circle into a
 * new square bitmap, then composites the source over it centred, with SRC_IN, so only pixels
 * inside the circle survive. Every instance is interchangeable: equals, hashCode and the cache key
 * depend only on the class.
 */
package transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.layout.Size;

import kotlin.coroutines.Continuation;

public final class CircleCropTransformation implements transform.Transformation {
    /**
     * The class name serves as the cache key, so all circle crops share one key.
     */
    public final String cacheKey = CircleCropTransformation.class.getName();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return obj instanceof CircleCropTransformation;
    }

    @Override // transform.Transformation
    public final String getCacheKey() {
        return this.cacheKey;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return CircleCropTransformation.class.hashCode();
    }

    @Override // transform.Transformation
    public final Object transform(Bitmap output, Size size2, Continuation continuation) {
        // Flags 3 combine ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG, which smooths the circle edge
        // and the scaled bitmap.
        Paint paint = new Paint(3);
        // For example, a 400x300 source gives a 300x300 result with radius 150, and the source is
        // drawn at (150-200, 150-150) = (-50, 0), so its centre lands on the circle's centre.
        int iMin = Math.min(output.getWidth(), output.getHeight());
        float f = iMin / 2.0f;
        Bitmap.Config config = output.getConfig();
        // getConfig can return null, so ARGB_8888 is the fallback, which keeps an alpha channel
        // for the transparent corners.
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(iMin, iMin, config == null ? Bitmap.Config.ARGB_8888 : config);
        Canvas canvas = new Canvas(bitmapCreateBitmap);
        canvas.drawCircle(f, f, f, paint);
        // SRC_IN keeps source pixels only where the circle was drawn, leaving the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(output, f - (output.getWidth() / 2.0f), f - (output.getHeight() / 2.0f), paint);
        return bitmapCreateBitmap;
    }
}
