package app.dispatch6;

import adapters.FutureCancellation;
import adapters.ResumeOnCompletion;
import cancellation.CancellableWaiter;
import concurrent.AsyncResult;
import coroutines.SuspendCallback;
import futures.BaseFuture;
import futures.DirectExecutor;
import support.ContinuationSupport;
import java.util.concurrent.ExecutionException;

/**
 * The ListenableFuture await of androidx.concurrent's futures-ktx (obfuscated names), which R8
 * merged into FutureAwaiter; moved out of it unchanged. Nothing in the app calls it.
 */
public abstract class LibraryFutureAwaiter {
   /**
    * A finished future returns its value at once. Otherwise a listener resumes the continuation on
    * completion, and the waiter's result is returned.
    */
   public static final Object await(AsyncResult future, SuspendCallback continuation) {
      try {
         try {
            if (future.isDone()) {
               return BaseFuture.getUninterruptibly(future);
            }
         } catch (ExecutionException e) {
            // The cause is rethrown, not the ExecutionException wrapping it.
            throw e.getCause();
         }

         // The waiter is built and made cancellable before the listener is added, so a future
         // completing during registration finds it ready.
         CancellableWaiter waiter = new CancellableWaiter(1, ContinuationSupport.intercepted(continuation));
         waiter.initCancellability();
         future.addListener(new ResumeOnCompletion(future, waiter), DirectExecutor.INSTANCE);
         waiter.invokeOnCancellation(new FutureCancellation(future, 1));
         return waiter.getResult();
      } catch (Throwable thrown) {
         // Checked throwables leave this method unwrapped and undeclared.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
