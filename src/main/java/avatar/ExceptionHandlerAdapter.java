/*
 * Coroutine exception handler that passes each uncaught throwable to a callback and ignores the
 * context it arrives with. It registers under CoroutineExceptionHandler.Key, so adding it to a
 * coroutine context replaces any handler already held under that key.
 */
package avatar;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Passes every throwable delivered to handleException to the handler callback.
 */
public final class ExceptionHandlerAdapter
extends AbstractCoroutineContextElement
implements CoroutineExceptionHandler {
    public final int type;
    public final Function1 handler;

    /**
     * handleException discards any value the handler returns.
     */
    public ExceptionHandlerAdapter(Function1 handler, int type) {
        super(CoroutineExceptionHandler.Key);
        this.type = type;
        this.handler = handler;
    }

   @Override
   public final void handleException(CoroutineContext context, Throwable throwable) {
       switch (this.type) {
           case 0: {
               this.handler.invoke(throwable);
               return;
           }
           default: {
               this.handler.invoke(throwable);
               return;
           }
       }
   }
}
