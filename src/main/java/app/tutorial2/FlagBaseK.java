/*
 * Base for parcelable guide states that hold one boolean. isEnabled reports that boolean unless a
 * subclass overrides it. toRoute maps only its argument to a CodeState and ignores the stored
 * flag, so a caller can route with any value.
 */
package app.tutorial2;

public abstract class FlagBaseK extends ParcelableGuide {
   public final boolean flag;

   public FlagBaseK(boolean flag) {
      this.flag = flag;
   }

   public boolean isEnabled() {
      return this.flag;
   }

   // SimpleFlagStateC routes to 5 or 8, every other state to 3 or 2.
   public final CodeState toRoute(boolean enabled) {
      CodeState route;
      if(this instanceof SimpleFlagStateC) {
         if(enabled) {
            route = new CodeState(5);
         } else {
            route = new CodeState(8);
         }
      } else if(enabled) {
         route = new CodeState(3);
      } else {
         route = new CodeState(2);
      }

      return route;
   }
}
