/*
 * Result that carries a Callback, built from a code and a flag, with both middle Integer slots
 * null.
 */
package app.tutorial2;

import app.callback.Callback;

public final class CallbackState extends ResultBase {
   public final Callback callback;

   public CallbackState(int code, Callback callback, boolean flag) {
      super(code, (Integer) null, (Integer) null, flag);
      this.callback = callback;
   }
}
