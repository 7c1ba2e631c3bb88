/*
 * Passes an int and a flag unchanged to ContextBinder's constructor.
 */
package app.dispatch6;

import binding.ContextBinder;

public final class SpacingSpec extends ContextBinder {
   public SpacingSpec(int value, boolean flag) {
      super(value, flag);
   }
}
