/*
 * Attaches a resume observer to the current lifecycle from composable code and declares abstract
 * field updates on futures and waiters. resumeEffect remembers an observer built from the
 * callback, then hands the lifecycle and observer to a disposable effect. The restart block lets
 * the composer rerun it with the same arguments.
 */
package app.dispatch6;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import callback.SignInRequest;
import effects.ObserverEffect;
import futures.BaseFuture;
import futures.FutureListener;
import futures.FutureWaiter;
import locals.LocalLifecycle;
import restart.RestartBlock;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import runtime.ComposerEmpty;
import runtime.EffectHelpers;
import runtime.ViewBuilderResult;

public abstract class LifecycleEffects {
   public static final void resumeEffect(SignInRequest callback, Lifecycle.Event event, Composer composer, int changed) {
      ComposerImpl impl = (ComposerImpl)composer;
      impl.startRestartGroup(-1770945943);
      int dirty = changed;
      // When the caller supplied no state in mask 14, the composer is asked: 4 marks the callback
      // changed, 2 unchanged.
      if ((changed & 14) == 0) {
         if (impl.changed(callback)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty = changed | dirty;
      }

      dirty |= 48;
      // With changed 0 and an unchanged callback, dirty is 2|48 = 50 and 50 & 91 = 18, so the body
      // is skipped; a changed callback gives 52 & 91 = 20 and runs.
      if ((dirty & 91) == 18 && impl.getSkipping()) {
         impl.skipToGroupEnd();
      } else {
         // The event argument is replaced, so the observer always targets ON_RESUME.
         event = Lifecycle.Event.ON_RESUME;
         impl.startReplaceGroup(-899069829);
         boolean invalid;
         if ((dirty & 14) == 4) {
            invalid = true;
         } else {
            invalid = false;
         }

         Object remembered = impl.rememberedValue();
         // Rebuilt only on first composition or after the callback changed.
         if (invalid || remembered == ComposerEmpty.EMPTY) {
            remembered = new androidx.lifecycle.B_2(event, 2, callback);
            impl.updateRememberedValue(remembered);
         }

         androidx.lifecycle.K_2 observer = (androidx.lifecycle.K_2)remembered;
         impl.endGroup(false);
         Lifecycle lifecycle = ((LifecycleOwner)impl.consume(LocalLifecycle.owner)).getLifecycle();
         EffectHelpers.disposableEffect(lifecycle, observer, new ObserverEffect(lifecycle, 4, observer), impl);
      }

      ViewBuilderResult scope = impl.endRestartGroup();
      if (scope != null) {
         scope.updateBlock = new RestartBlock(callback, event, changed, 9);
      }

   }

   public abstract boolean compareAndSetListeners(BaseFuture future, FutureListener expect, FutureListener update);

   public abstract boolean compareAndSetValue(BaseFuture future, Object expect, Object update);

   public abstract boolean compareAndSetWaiters(BaseFuture future, FutureWaiter expect, FutureWaiter update);

   public abstract void putNext(FutureWaiter waiter, FutureWaiter next);

   public abstract void putThread(FutureWaiter waiter, Thread thread);
}
