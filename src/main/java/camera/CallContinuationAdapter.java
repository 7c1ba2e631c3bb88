/*
 * Turns callback-style outcomes into the resumption of one suspended coroutine. It serves as both
 * a Play services task failure listener and a Retrofit callback, and each callback resumes the
 * same continuation with a value or a Result.Failure.
 */
package camera;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public final class CallContinuationAdapter implements OnFailureListener, Callback {
   public final CancellableContinuation continuation;

   public CallContinuationAdapter(CancellableContinuationImpl continuation) {
      this.continuation = continuation;
   }

   @Override
   public void onFailure(Exception exception) {
      Result.Failure failure = new Result.Failure(exception);
      this.continuation.resumeWith(failure);
   }

   @Override
   public void onFailure(Call call, Throwable t) {
      Result.Failure failure = new Result.Failure(t);
      this.continuation.resumeWith(failure);
   }

   @Override
   public void onResponse(Call call, Response response) {
      boolean successful = response.isSuccessful();
      Continuation target = this.continuation;
      if (successful) {
         // A 2xx response resumes with its body as the value, and that body can be null, for
         // example for an empty response.
         target.resumeWith(response.body());
      } else {
         // Any non-2xx status becomes an HttpException failure that carries the response.
         HttpException httpException = new HttpException(response);
         target.resumeWith(new Result.Failure(httpException));
      }
   }
}
