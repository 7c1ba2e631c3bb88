/*
 * Coroutine body that picks a free path for a name inside the manager's shared directory and
 * returns it as a File. The name is first resolved against that directory and rejected with a
 * SecurityException if its canonical path leaves it, for example with a name like "../x". While
 * the candidate exists, a numbered variant is built from the original name and checked the same
 * way.
 */
package app.storage;

import kotlin.io.FilesKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.text.StringsKt;

import java.io.File;

/**
 * Finds a file in the shared directory whose name is not taken yet, appending "(2)", "(3)"... before the extension.
 * The file itself is not created.
 */
public final class CreateUniqueFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String name;

   public CreateUniqueFileJob(FileStore manager, String name, Continuation continuation) {
      super(2, continuation);
      this.manager = manager;
      this.name = name;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new CreateUniqueFileJob(this.manager, this.name, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CreateUniqueFileJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         ResultKt.throwOnFailure(result);
         File dir = this.manager.getSharedDir();
         String child = this.name;
         File file = new File(dir, child);
         // Canonical paths resolve ".." and symbolic links, so the prefix test sees where the file
         // would really land.
         if (!StringsKt.startsWith(file.getCanonicalPath(), dir.getCanonicalPath(), false)) {
            throw new SecurityException("Trying to create a file outside of the expected directory: File(parent = " + dir + ", child = " + child + ")");
         }

         // The counter starts at 2: for "scan.jpg" the first alternative is "scan(2).jpg", and if
         // that exists too the next pass tries "scan(3).jpg".
         int i = 2;
         File uniqueFile;
         for(uniqueFile = file; uniqueFile.exists(); ++i) {
            // Each pass rebuilds from the original name, not the last candidate, so suffixes never
            // pile up as "scan(2)(3).jpg".
            String fileName = file.getName();
            // Only the part after the last dot counts as the extension: "a.b.jpg" becomes
            // "a.b(2).jpg".
            int index = fileName.lastIndexOf('.');
            if (index != -1) {
               fileName = fileName.substring(0, index);
            }

            String uniqueName = fileName + "(" + i + ")." + FilesKt.getExtension(file);
            uniqueFile = new File(dir, uniqueName);
            if (!StringsKt.startsWith(uniqueFile.getCanonicalPath(), dir.getCanonicalPath(), false)) {
               throw new SecurityException("Trying to create a file outside of the expected directory: File(parent = " + dir + ", child = " + uniqueName + ")");
            }
         }

         return uniqueFile;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Source of getSharedDir, the directory every candidate must stay inside.
    */
   public final FileStore manager;

}
