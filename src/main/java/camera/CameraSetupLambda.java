/*
 * A two-argument suspend lambda that builds a YuvImageAnalyzer from the captured context and
 * mirror flag, without ever suspending.
 */
package camera;

import android.content.Context;

import app.camera.YuvImageAnalyzer;
import app.dispatch6.ResultUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CameraSetupLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;
   public final boolean mirror;

   public CameraSetupLambda(Context context, boolean mirror, Continuation completion) {
      super(2, completion);
      this.context = context;
      this.mirror = mirror;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // If the coroutine was resumed with a failure, this rethrows it before any analyzer is
      // built.
      ResultUtils.throwOnFailure(result);
      return new YuvImageAnalyzer(this.context, this.mirror);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each run gets a fresh instance that carries the same captured values; the scope value is
      // ignored.
      return new CameraSetupLambda(this.context, this.mirror, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The scope and completion are cast, a new instance is created, and its body runs at once
      // with Unit as the resume value.
      return ((CameraSetupLambda) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }
}
