package camera;

import app.dispatch6.TimeConverter;

import kotlin.time.DurationUnit;

public abstract class Timeouts {
   public static final long timeoutMillis;

   static {
      int ignored = Rf.a_2.t0;
      // Five seconds, converted once when the class loads.
      timeoutMillis = Rf.a_2.e(TimeConverter.toDuration(5, DurationUnit.SECONDS));
   }
}
