package transform;

import android.graphics.Bitmap;

import app.layout.Size2;

import kotlin.coroutines.Continuation;

public interface Transformation {
    String getCacheKey();

    /**
     * Takes a Continuation, so the result may be a suspension marker rather than a Bitmap.
     */
    Object transform(Bitmap output, Size2 size2, Continuation continuation);
}
