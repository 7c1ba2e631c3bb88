/*
 * Coroutine body that works on a BeforeAfterRepository's before/after directory. It returns the
 * value of xe.i_2.f applied to that directory, or Unit when an IOException is thrown. create
 * rebinds the same repository to a new completion, and invoke starts that instance with Unit as
 * the starting result.
 */
package app.sync;

import app.logging.ClinicLogger;
import app.dispatch6.ResultUtils;

import java.io.IOException;

public final class SafeReadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
   public final BeforeAfterRepository this$0;

   public SafeReadCoroutine(BeforeAfterRepository repository, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.this$0 = repository;
   }

   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new SafeReadCoroutine(this.this$0, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((SafeReadCoroutine)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      BeforeAfterRepository repository = this.this$0;
      // ResultUtils.throwOnFailure runs on the incoming result before the directory is touched.
      ResultUtils.throwOnFailure(result);
      Object outcome;
      try {
         // Only IOException is caught here; any other throwable from this call leaves
         // invokeSuspend.
         outcome = xe.i_2.f(BeforeAfterRepository.getBeforeAfterDir(repository));
      } catch (IOException e) {
         // An I/O failure while deleting is swallowed and yields Unit
         ClinicLogger logger = repository.logger;
         BeforeAfterRepository.getBeforeAfterDirForLog(repository).toString();
         logger.getClass();
         outcome = kotlin.Unit.INSTANCE;
      }
      return outcome;
   }
}
