/*
 * Coroutine body that streams the content behind a Uri, opened through the manager's
 * ContentResolver, into a local file. It returns Boolean true when a stream was opened, copied to
 * the end and the file exists afterwards, and false when the resolver gave no stream. Exceptions
 * from the resolver or the streams leave through sneakyThrow without being wrapped.
 */
package app.storage;

import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class CopyUriToFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FileStore manager;
   public final Uri uri;
   public final File file;

   public CopyUriToFileJob(FileStore manager, Uri uri, File file, Continuation continuation) {
      super(2, continuation);
      this.manager = manager;
      this.uri = uri;
      this.file = file;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new CopyUriToFileJob(this.manager, this.uri, this.file, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CopyUriToFileJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         ResultKt.throwOnFailure(result);
         InputStream inputStream = this.manager.context.getContentResolver().openInputStream(this.uri);
         boolean copied = false;
         // openInputStream can return null; then nothing is written and the result stays false.
         if (inputStream != null) {
            OutputStream output = new FileOutputStream(this.file);
            byte[] buffer = new byte[1024];

            int len;
            // read returns -1 at end of stream, ending the loop; a 2500-byte source, for example,
            // is copied in reads of 1024, 1024 and 452 bytes.
            while((len = inputStream.read(buffer)) > 0) {
               output.write(buffer, 0, len);
            }

            output.close();
            inputStream.close();
            // The result depends only on the file existing after the copy, not on how many bytes
            // were written.
            if (this.file.exists()) {
               copied = true;
            }
         }

         return copied;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
