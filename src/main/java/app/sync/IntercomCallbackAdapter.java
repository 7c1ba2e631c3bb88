package app.sync;

import io.intercom.android.sdk.IntercomError;
import io.intercom.android.sdk.IntercomStatusCallback;

/**
 * Bridges several callback interfaces to one continuation. Every callback resumes that same
 * continuation, so one instance serves one pending call.
 */
public final class IntercomCallbackAdapter implements IntercomStatusCallback, Zg.g_2, Md.r_2 {
   public final Sf.l continuation;

   public IntercomCallbackAdapter(Sf.m_2 continuation) {
      this.continuation = continuation;
   }

   public void onFailure(Zg.d_2 call, Throwable error) {
      le.k failure = new le.k(error);
      this.continuation.resumeWith(failure);
   }

   public void onFailure(IntercomError error) {
      // Intercom errors contribute only their message, which is turned into an
      // IllegalStateException.
      IllegalStateException exception = new IllegalStateException(error.getErrorMessage());
      le.k failure = new le.k(exception);
      this.continuation.resumeWith((Object)(new le.l(failure)));
   }

   public void c(Object value) {
      this.continuation.resumeWith(value);
   }

   public void onResponse(Zg.d_2 call, Zg.N_2 response) {
      this.continuation.resumeWith(response);
   }

   /**
    * Registers a handler built from the disposable on the continuation.
    */
   public void b(Od.c_2 disposable) {
      ag.a_2 handler = new ag.a_2(0, disposable);
      this.continuation.l(handler);
   }

   public void onSuccess() {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      le.l success = new le.l(unit);
      this.continuation.resumeWith(success);
   }

   public void onError(Throwable error) {
      le.k failure = new le.k(error);
      this.continuation.resumeWith(failure);
   }
}
