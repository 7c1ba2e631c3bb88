package app.dispatch6;

import adapters.FutureCancellation;
import adapters.ResumeOnCompletion;
import cancellation.CancellableWaiter;
import concurrent.AsyncResult;
import coroutines.SuspendCallback;
import futures.BaseFuture;
import futures.DirectExecutor;
import photo.ScanItem;
import support.ContinuationSupport;
import text.TextSearch;
import java.util.concurrent.ExecutionException;

public abstract class FutureAwaiter {
   /**
    * The checks are substring tests and the first match wins, so order matters. "h-o-c-in" must
    * precede "h-o-c", the "h-" video codes must precede the photo codes they contain (for example
    * "h-c-c-f" contains "c-c-f"), and the "-in" codes must precede their plain forms.
    */
   public static final ScanItem scanItemFor(String code) {
      ScanItem item;
      if (TextSearch.contains(code, "h-o-c-in", false)) {
         item = ScanItem.VideoTeethSlightlyPartedAppliance;
      } else if (TextSearch.contains(code, "h-o-c", false)) {
         item = ScanItem.VideoTeethSlightlyParted;
      } else if (TextSearch.contains(code, "h-oc-f", false)) {
         item = ScanItem.VideoMouthWideOpen;
      } else if (TextSearch.contains(code, "h-c-c", false)) {
         item = ScanItem.VideoBitingBackTeeth;
      } else if (TextSearch.contains(code, "o-c-f-in", false)
               || TextSearch.contains(code, "o-c-rr-in", false)
               || TextSearch.contains(code, "o-c-ll-in", false)) {
         item = ScanItem.PhotoTeethSlightlyPartedAppliance;
      } else if (TextSearch.contains(code, "o-c-f", false)
               || TextSearch.contains(code, "o-c-l", false)
               || TextSearch.contains(code, "o-c-ll", false)
               || TextSearch.contains(code, "o-c-r", false)
               || TextSearch.contains(code, "o-c-rr", false)) {
         item = ScanItem.PhotoTeethSlightlyParted;
      } else if (TextSearch.contains(code, "c-c-f", false)
               || TextSearch.contains(code, "c-c-l", false)
               || TextSearch.contains(code, "c-c-ll", false)
               || TextSearch.contains(code, "c-c-r", false)
               || TextSearch.contains(code, "c-c-rr", false)) {
         item = ScanItem.PhotoBitingBackTeeth;
      } else if (TextSearch.contains(code, "oc-u-f", false) || TextSearch.contains(code, "oc-d-f", false)) {
         item = ScanItem.PhotoMouthWideOpen;
      } else {
         item = ScanItem.Unknown;
      }

      return item;
   }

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
