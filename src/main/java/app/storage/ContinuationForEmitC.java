/*
 * Continuation that carries the state of a suspended ItemMapper.emit call. It keeps the resumed
 * value in result and the suspension point in label. On resumption it re-enters emit with itself.
 */
package app.storage;

public final class ContinuationForEmitC extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final ItemMapper mapper;

   public ContinuationForEmitC(ItemMapper mapper, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.mapper = mapper;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks label as resumed while keeping the low bits that index the
      // suspension point.
      this.label |= Integer.MIN_VALUE;
      return this.mapper.emit(null, this);
   }
}
