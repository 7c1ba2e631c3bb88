package app.sync;

public final class DelegateContinuation extends se.c_2 {
   public Object result;
   public int label;
   public final IntercomUserSync this$0;

   public DelegateContinuation(IntercomUserSync sync, qe.e_2 completion) {
      super(completion);
      this.this$0 = sync;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object value = this.this$0.syncUser(null, null, this);
      // Only a non-suspended result from syncUser is wrapped in le.l; COROUTINE_SUSPENDED passes
      // through.
      return value == re.a_2.COROUTINE_SUSPENDED ? value : new le.l(value);
   }
}
