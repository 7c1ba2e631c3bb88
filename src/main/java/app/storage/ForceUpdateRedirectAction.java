/*
 * Suspend lambda that moves the user to the force-update screen. It starts ForceUpdateActivity
 * from the notifier and then finishes the notifier's activity. The notifier must actually be a
 * BaseActivity, or the cast throws ClassCastException. invoke creates a fresh instance, runs its
 * body synchronously and always returns Unit.
 */
package app.storage;

import android.content.Intent;

import app.ui3.BaseActivity;

import com.h43.jalrarix.ui.forceupdate.ForceUpdateActivity;

import app.dispatch6.ResultUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ForceUpdateRedirectAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ScanNotifier notifier;

   public ForceUpdateRedirectAction(ScanNotifier notifier, Continuation completion) {
      super(2, completion);
      this.notifier = notifier;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ForceUpdateRedirectAction(this.notifier, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ForceUpdateRedirectAction action = (ForceUpdateRedirectAction)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // The body's return value is discarded; invoke hands back Unit on its own.
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      BaseActivity activity = (BaseActivity)this.notifier;
      // The notifier activity is used as the Intent's context, so the new activity is launched
      // from the current task.
      activity.startActivity(new Intent(activity, ForceUpdateActivity.class));
      // Finishing after startActivity removes the current screen, so back navigation does not
      // return to it.
      activity.finish();
      return Unit.INSTANCE;
   }
}
