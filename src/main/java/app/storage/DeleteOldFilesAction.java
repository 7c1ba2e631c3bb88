/*
 * Suspend lambda that deletes, from the store's cacheDir, each entry whose lastModified time is at
 * or before the captured date. It returns Unit when the directory can be listed. It returns null
 * when listFiles gives null, as it does for a missing path, a non-directory or an I/O error.
 * Matching files are collected first and then deleted in a second pass.
 */
package app.storage;

import app.dispatch6.ResultUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public final class DeleteOldFilesAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final FileStore store;
   public final Date date;

   public DeleteOldFilesAction(FileStore store, Date date, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.store = store;
      this.date = date;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new DeleteOldFilesAction(this.store, this.date, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((DeleteOldFilesAction)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      FileStore store = this.store;
      // listFiles is not recursive, and File.delete removes a subdirectory only when that
      // subdirectory is empty.
      File[] files = store.cacheDir.listFiles();
      if (files != null) {
         ArrayList<File> oldFiles = new ArrayList<>();
         // Collect every file last modified at or before the given date.
         for (File file : files) {
            // The comparison is inclusive. For example, with a date of 1000 ms, a file stamped
            // 1000 is deleted and one stamped 1001 is kept.
            if (file.lastModified() <= this.date.getTime()) {
               oldFiles.add(file);
            }
         }

         for (File file : oldFiles) {
            file.lastModified();
            this.date.getTime();
            // The boolean from delete is not checked, so a file that cannot be removed is skipped
            // without notice.
            file.delete();
         }
         return kotlin.Unit.INSTANCE;
      }
      return null;
   }
}
