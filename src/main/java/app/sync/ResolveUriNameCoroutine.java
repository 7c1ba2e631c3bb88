/*
 * Coroutine body that copies the content at a source Uri into a new media entry. It reads the file
 * name and MIME type through the helper's ContentResolver, has MediaStoreHelper create the target
 * Uri and then copies source to target. The outcome is returned as an UploadSuccess carrying Unit
 * or as an UploadFailure carrying the caught error. create builds a fresh instance bound to the
 * same helper and Uri, and invoke runs that instance with Unit as the starting result.
 */
package app.sync;

import android.content.ContentResolver;
import android.net.Uri;

import app.domain.user.UploadFailure;
import app.domain.user.UploadResponse;
import app.domain.user.UploadSuccess;
import app.files.Buffers;
import app.logging.ClinicLogger;
import app.dispatch6.ResultUtils;

import java.util.Objects;
import java.util.concurrent.CancellationException;

public final class ResolveUriNameCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
   public final MediaStoreHelper this$0;
   public final Uri uri;

   public ResolveUriNameCoroutine(MediaStoreHelper helper, Uri uri, kotlin.coroutines.Continuation completion) {
      // Arity 2 matches Function2, whose invoke receives the scope and the completion.
      super(2, completion);
      this.this$0 = helper;
      this.uri = uri;
   }

   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new ResolveUriNameCoroutine(this.this$0, this.uri, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((ResolveUriNameCoroutine)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      // ResultUtils.throwOnFailure runs on the incoming result before any resolver work starts.
      ResultUtils.throwOnFailure(result);
      MediaStoreHelper helper = this.this$0;
      ClinicLogger logger = helper.logger;
      ContentResolver resolver = helper.contentResolver;
      Uri source = this.uri;
      Objects.toString(source);
      logger.getClass();
      UploadResponse response;
      try {
         String fileName = Buffers.queryFileName(resolver, source);
         // A missing name stops the work before any target is created, and the
         // IllegalArgumentException is caught below and turned into an UploadFailure.
         if (fileName == null) {
            throw new IllegalArgumentException("Could not retrieve the file name for uri: " + source);
         }
         String type = resolver.getType(source);
         // A null MIME type is passed on as null to createMediaUri.
         Uri target = MediaStoreHelper.createMediaUri(helper, fileName, type == null ? null : type);
         ClinicLogger targetLogger = helper.logger;
         target.toString();
         targetLogger.getClass();
         // The copy runs only after the target Uri exists, so a failure in createMediaUri skips
         // the copy entirely.
         MediaStoreHelper.copyToMediaUri(helper, source, target);
         response = new UploadSuccess(kotlin.Unit.INSTANCE);
      } catch (Throwable e) {
         // Cancellation must propagate instead of being reported as a failure
         if (e instanceof CancellationException) {
            throw e;
         }
         // Any error other than cancellation is returned as a value, so callers receive it in the
         // result and not as an exception.
         response = new UploadFailure(e);
      }
      return response;
   }
}
