package app.sync;

import android.content.ContentResolver;
import android.net.Uri;

import app.domain.user.UploadFailure;
import app.domain.user.UploadResponse;
import app.domain.user.UploadSuccess;
import app.files.Buffers;
import app.log.ClinicLogger;
import app.dispatch6.ResultUtils;

import java.util.Objects;
import java.util.concurrent.CancellationException;

/**
 * Creates a media entry named after the source file and calls copyToMediaUri into it. Returns
 * UploadSuccess(Unit) or UploadFailure.
 */
public final class ResolveUriNameCoroutine extends se.i_2 implements Ae.n_2 {
   public final MediaStoreHelper this$0;
   public final Uri uri;

   public ResolveUriNameCoroutine(MediaStoreHelper helper, Uri uri, qe.e_2 completion) {
      super(2, completion);
      this.this$0 = helper;
      this.uri = uri;
   }

   public final qe.e_2 create(Object value, qe.e_2 completion) {
      return new ResolveUriNameCoroutine(this.this$0, this.uri, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((ResolveUriNameCoroutine)this.create((Sf.D_2)scope, (qe.e_2)completion)).invokeSuspend(le.z.a);
   }

   public final Object invokeSuspend(Object result) {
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
         // A missing name throws here and is caught below, so it ends as an UploadFailure rather
         // than escaping.
         if (fileName == null) {
            throw new IllegalArgumentException("Could not retrieve the file name for uri: " + source);
         }
         // An unknown MIME type is passed on as null.
         String type = resolver.getType(source);
         Uri target = MediaStoreHelper.createMediaUri(helper, fileName, type == null ? null : type);
         ClinicLogger targetLogger = helper.logger;
         target.toString();
         targetLogger.getClass();
         MediaStoreHelper.copyToMediaUri(helper, source, target);
         response = new UploadSuccess(le.z.a);
      } catch (Throwable e) {
         // Cancellation must propagate instead of being reported as a failure
         if (e instanceof CancellationException) {
            throw e;
         }
         response = new UploadFailure(e);
      }
      return response;
   }
}
