/*
 * Suspend lambda that writes a captured bitmap to a captured file as JPEG, with the value 70
 * passed along. It returns whatever BitmapFiles.writeCompressed returns.
 */
package app.camera;

import android.graphics.Bitmap;

import app.util3.BitmapFiles;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveBitmapAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final File $file;

    public SaveBitmapAction(Bitmap bitmap, File file, Continuation continuation) {
        super(2, continuation);
        this.$bitmap = bitmap;
        this.$file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a new instance with the same bitmap and file references, tied to the given
        // continuation.
        return new SaveBitmapAction(this.$bitmap, this.$file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds that instance and runs it at once with Unit as the resume value, so each call
        // gets its own coroutine state.
        return ((SaveBitmapAction) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, before anything is written.
        ResultKt.throwOnFailure(obj);
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        return BitmapFiles.writeCompressed(this.$bitmap, this.$file, format, 70);
    }
}
