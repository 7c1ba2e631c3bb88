/*
 * Suspend lambda that returns a copy of a bitmap scaled by the same factor on both axes. create
 * binds the captured factor and bitmap to a new continuation, and invoke runs that new copy at
 * once with Unit.
 */
package app.storage;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import app.dispatch6.ResultUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScaleBitmapJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Used as the scale factor itself, not as a target length: 0.5 on a 400x300 bitmap gives
     * 200x150.
     */
    public final float $maxLength;
    public final Bitmap $bitmap;

    public ScaleBitmapJob(float f, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.$maxLength = f;
        this.$bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScaleBitmapJob(this.$maxLength, this.$bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ScaleBitmapJob) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Matrix matrix = new Matrix();
        matrix.postScale(this.$maxLength, this.$maxLength);
        Bitmap bitmap = this.$bitmap;
        // The source region is the whole bitmap, and filter=true asks for bilinear filtering while
        // scaling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), this.$bitmap.getHeight(), matrix, true);
    }
}
