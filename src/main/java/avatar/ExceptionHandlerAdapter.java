package avatar;

/**
 * Passes every throwable delivered to y0 to the handler callback.
 */
public final class ExceptionHandlerAdapter
extends qe.a_2
implements Sf.B_2 {
    public final int type;
    public final Ae.k handler;

    public ExceptionHandlerAdapter(Ae.k handler, int type) {
        super(Sf.A_2.X);
        this.type = type;
        this.handler = handler;
    }

   @Override
   public final void y0(qe.j_2 context, Throwable throwable) {
       // Both branches behave the same, so the type value does not change the outcome.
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
