package app.tutorial2;

import app.callback.Callback;

public final class CallbackResult extends ResultBaseTop {
   public final Callback callback;
   public final boolean flag;
   public final Integer extra_data;

   public CallbackResult(Callback a, boolean b, Integer c, int d) {
      // The superclass gets all-null values, so the real data lives only in these fields.
      super((Integer) null, (Integer) null, (Integer) null, false);
      // Bits of d select defaults: bit 2 forces the flag on, bit 4 drops the extra data.
      if((d & 2) != 0) {
         b = true;
      }

      // For example, d = 6 sets both: flag true, extra data null.
      if((d & 4) != 0) {
         c = null;
      }

      this.callback = a;
      this.flag = b;
      this.extra_data = c;
   }
}
