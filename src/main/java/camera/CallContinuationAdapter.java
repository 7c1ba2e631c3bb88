package camera;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Turns callbacks into a cancellable continuation. Errors resume with a failure. Each continuation
 * may be resumed only once, so only one of these callbacks may fire per call.
 */
public final class CallContinuationAdapter implements t7.d_2, Zg.g_2 {
   public final CancellableContinuation continuation;

   public CallContinuationAdapter(CancellableContinuationImpl continuation) {
      this.continuation = continuation;
   }

   @Override
   public void l(Exception exception) {
      Result.Failure failure = new Result.Failure(exception);
      this.continuation.resumeWith(failure);
   }

   @Override
   public void onFailure(Zg.d_2 call, Throwable t) {
      Result.Failure failure = new Result.Failure(t);
      this.continuation.resumeWith(failure);
   }

   @Override
   public void onResponse(Zg.d_2 call, Zg.N_2 response) {
      boolean successful = response.a.c();
      Continuation target = this.continuation;
      if (successful) {
         // The successful value is passed as is, not wrapped in a Result.
         target.resumeWith(response.b);
      } else {
         // A response that is not successful becomes a failure carrying the whole response.
         Zg.o_2 httpException = new Zg.o_2(response);
         target.resumeWith(new Result.Failure(httpException));
      }
   }
}
