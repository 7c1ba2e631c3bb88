/*
 * Contract for a bitmap transformation: getCacheKey names the effect for caching, and transform
 * receives the bitmap, a target Size and a Continuation and returns its result as an Object, which
 * CircleCropTransformation fills with the new bitmap.
 */
package transform;

import android.graphics.Bitmap;

import app.layout.Size;

import kotlin.coroutines.Continuation;

public interface Transformation {
    String getCacheKey();

    Object transform(Bitmap output, Size size2, Continuation continuation);
}
