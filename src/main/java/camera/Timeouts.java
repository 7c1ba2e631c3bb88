/*
 * Holds one timeout of 5 seconds, converted once to 5000 milliseconds when the class loads.
 */
package camera;

import app.time.DurationUtil;

import kotlin.time.Duration;
import kotlin.time.DurationKt;

import kotlin.time.DurationUnit;

public abstract class Timeouts {
   public static final long timeoutMillis;

   static {
      // Reading Duration.Companion makes the Duration class initialize before the conversion
      // below.
      Object ignored = Duration.Companion;
      timeoutMillis = DurationUtil.toMillis(DurationKt.toDuration(5, DurationUnit.SECONDS));
   }
}
