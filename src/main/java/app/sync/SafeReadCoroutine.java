package app.sync;

import app.log.ClinicLogger;
import app.dispatch6.ResultUtils;

import java.io.IOException;

/**
 * Runs one pass over the repository's before-after directory. create ignores its value and keeps
 * only the repository.
 */
public final class SafeReadCoroutine extends se.i_2 implements Ae.n_2 {
   public final BeforeAfterRepository this$0;

   public SafeReadCoroutine(BeforeAfterRepository repository, qe.e_2 completion) {
      super(2, completion);
      this.this$0 = repository;
   }

   public final qe.e_2 create(Object value, qe.e_2 completion) {
      return new SafeReadCoroutine(this.this$0, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((SafeReadCoroutine)this.create((Sf.D_2)scope, (qe.e_2)completion)).invokeSuspend(le.z.a);
   }

   public final Object invokeSuspend(Object result) {
      BeforeAfterRepository repository = this.this$0;
      ResultUtils.throwOnFailure(result);
      Object outcome;
      try {
         // Only IOException is caught here; any other throwable leaves this method.
         outcome = xe.i_2.f(BeforeAfterRepository.getBeforeAfterDir(repository));
      } catch (IOException e) {
         // An I/O failure while deleting is swallowed and yields Unit
         ClinicLogger logger = repository.logger;
         BeforeAfterRepository.getBeforeAfterDirForLog(repository).toString();
         logger.getClass();
         outcome = le.z.a;
      }
      return outcome;
   }
}
