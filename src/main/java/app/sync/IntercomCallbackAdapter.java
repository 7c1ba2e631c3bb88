/*
 * Adapts three callback styles, namely Intercom status callbacks, Retrofit Callback and RxJava
 * SingleObserver, to a single CancellableContinuation. Each failure path resumes it with a
 * Result.Failure. The success paths resume it with the value, the Response or Unit.
 */
package app.sync;

import io.intercom.android.sdk.IntercomError;
import io.intercom.android.sdk.IntercomStatusCallback;
import app.lambda.SwitchLambda;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import kotlin.Result;
import kotlinx.coroutines.CancellableContinuation;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class IntercomCallbackAdapter implements IntercomStatusCallback, Callback, SingleObserver {
   public final CancellableContinuation continuation;

   public IntercomCallbackAdapter(CancellableContinuation continuation) {
      this.continuation = continuation;
   }

   public void onFailure(Call call, Throwable error) {
      Result.Failure failure = new Result.Failure(error);
      this.continuation.resumeWith(failure);
   }

   public void onFailure(IntercomError error) {
      // IntercomError is not a Throwable, so its message is carried in an IllegalStateException to
      // form the failure.
      IllegalStateException exception = new IllegalStateException(error.getErrorMessage());
      Result.Failure failure = new Result.Failure(exception);
      this.continuation.resumeWith(failure);
   }

   public void onSuccess(Object value) {
      this.continuation.resumeWith(value);
   }

   public void onResponse(Call call, Response response) {
      // The whole Response is delivered, HTTP error statuses included, because Retrofit reports
      // those here and not in onFailure.
      this.continuation.resumeWith(response);
   }

   public void onSubscribe(Disposable disposable) {
      // A SwitchLambda built from 0 and the Disposable is registered to run if the continuation is
      // cancelled.
      SwitchLambda handler = new SwitchLambda(0, disposable);
      this.continuation.invokeOnCancellation(handler);
   }

   public void onSuccess() {
      // The no-argument Intercom success has no value to pass on, so Unit is delivered.
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      this.continuation.resumeWith(unit);
   }

   public void onError(Throwable error) {
      Result.Failure failure = new Result.Failure(error);
      this.continuation.resumeWith(failure);
   }
}
