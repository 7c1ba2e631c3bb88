/*
 * Coroutine body that trims the cache tree under the manager's cacheAccountsRoot in three passes
 * and returns Unit. Files matched by CacheFilters.CACHED_FILE are split by age, and those last
 * modified more than FileStore.MAX_CACHE_AGE milliseconds ago go to manager.deleteFile. If the
 * remaining files still total over MAX_CACHE_SIZE bytes, they are deleted one by one in
 * SortKeyComparator order until the total is at or below it. A final bottom-up walk deletes the
 * entries that neither CacheFilters.NON_DIRECTORY nor CacheFilters.NON_EMPTY_DIRECTORY matches.
 */
package app.storage;


import comparators.SortKeyComparator;

import kotlin.io.FilesKt;
import kotlin.sequences.Sequence;

import kotlin.sequences.SequencesKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;







import java.io.File;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import java.util.Iterator;

public final class TrimCacheJob extends SuspendLambda implements Function2<Object, Object, Object> {
   // Upper bound for the total size of the recent cached files (777 MiB).
   private static final long MAX_CACHE_SIZE = 777L * 1024L * 1024L;

   public TrimCacheJob(FileStore manager, Continuation continuation) {
      super(2, continuation);
      this.manager = manager;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new TrimCacheJob(this.manager, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((TrimCacheJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      FileStore manager = this.manager;
      File root = new File(manager.cacheAccountsRoot);
      Sequence<File> cachedFiles = SequencesKt.filter(FilesKt.walkBottomUp(root), CacheFilters.CACHED_FILE);
      // Both lists are filled before anything is deleted, so the walk never runs into its own
      // deletions.
      ArrayList<File> oldFiles = new ArrayList<>();
      ArrayList<File> recentFiles = new ArrayList<>();
      Iterator<File> iterator = cachedFiles.iterator();

      while(iterator.hasNext()) {
         File it = (File)iterator.next();
         // The clock is read per file, so later files are measured against a slightly later time
         // on a long walk.
         long currentTime = System.currentTimeMillis();
         if (currentTime - it.lastModified() > FileStore.MAX_CACHE_AGE) {
            oldFiles.add(it);
            continue;
         }
         recentFiles.add(it);
      }

      Iterator<File> oldIterator = oldFiles.iterator();

      while(oldIterator.hasNext()) {
         File file = oldIterator.next();
         manager.deleteFile(file);
      }

      // Only recent files count toward the size limit, since old ones were already handed to
      // deleteFile.
      long totalSize = 0L;

      for(Iterator<File> sizeIterator = recentFiles.iterator(); sizeIterator.hasNext(); ) {
         totalSize += sizeIterator.next().length();
      }

      // Example: recent files of 500, 300 and 100 MiB total 900 MiB; if the order yields the 300
      // MiB file first, deleting it leaves 600 MiB and the loop stops after one file.
      if (totalSize > MAX_CACHE_SIZE) {
         Iterator sorted = CollectionsKt.sortedWith(recentFiles, new SortKeyComparator(7)).iterator();

         while(sorted.hasNext()) {
            File file = (File)sorted.next();
            long fileSize = file.length();

            try {
               file.delete();
               totalSize -= fileSize;
            } catch (Throwable e) {
               // the file stays; go on with the next one
            }

            // The check comes after each deletion, so at least one file is removed once the limit
            // is exceeded.
            if (totalSize <= MAX_CACHE_SIZE) {
               break;
            }
         }
      }

      // The walk is lazy and bottom-up, so each directory is tested only after its children have
      // been handled and may be empty by then.
      Sequence<File> leftovers = SequencesKt.filterNot(SequencesKt.filterNot(FilesKt.walkBottomUp(root), CacheFilters.NON_DIRECTORY), CacheFilters.NON_EMPTY_DIRECTORY);

      for(Iterator<File> leftoverIterator = leftovers.iterator(); leftoverIterator.hasNext(); ) {
         ((File)leftoverIterator.next()).delete();
      }

      return Unit.INSTANCE;
   }

   public final FileStore manager;
}
