/*
 * Suspend lambda that writes the bitmap to file in the given format and quality and returns a
 * Boolean. The Boolean is false when opening or writing throws an ordinary exception. create
 * copies the captured file, store, bitmap, format and quality into a fresh instance. invoke builds
 * that instance and runs its body at once with Unit. The output stream is wrapped by Sentry's file
 * stream factory, so the write is instrumented.
 */
package app.storage;

import android.graphics.Bitmap;

import kotlin.io.CloseableKt;

import io.sentry.instrumentation.file.SentryFileOutputStream;
import app.dispatch6.ResultUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CancellationException;

public final class BitmapSaveAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final File file;
   public final FileStore store;
   public final Bitmap bitmap;
   public final Bitmap.CompressFormat format;
   public final int quality;

   public BitmapSaveAction(File file, FileStore store, Bitmap bitmap, Bitmap.CompressFormat format, int quality, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.file = file;
      this.store = store;
      this.bitmap = bitmap;
      this.format = format;
      this.quality = quality;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      Bitmap.CompressFormat format = this.format;
      int quality = this.quality;
      return new BitmapSaveAction(this.file, this.store, this.bitmap, format, quality, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((BitmapSaveAction)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the resumed result carries a failure, before any file is opened.
      ResultUtils.throwOnFailure(result);

      boolean saved;
      try {
         File file = this.file;
         // Opening a FileOutputStream creates or truncates the file; if it cannot be opened, the
         // FileNotFoundException is caught below and the method returns false.
         FileOutputStream stream = SentryFileOutputStream.Factory.create(new FileOutputStream(file), file);

         // The stream is closed with the failure attached before it is rethrown.
         try {
            this.bitmap.compress(this.format, this.quality, stream);
         } catch (Throwable failure) {
            CloseableKt.closeFinally(stream, failure);
            throw failure;
         }

         CloseableKt.closeFinally(stream, null);
         saved = true;
      } catch (CancellationException e) {
         throw e;
      } catch (Exception e) {
         // Other exceptions become false, but Errors are not caught here and propagate to the
         // caller.
         saved = false;
      }

      return saved;
   }
}
