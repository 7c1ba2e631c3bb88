package camera;

import B.r_2;

/**
 * Each facing wraps one fixed r_2 value.
 */
public enum LensFacing {
   Front(r_2.b),
   Back(r_2.c);

   public final r_2 lensFacing;

   private LensFacing(r_2 lensFacing) {
      this.lensFacing = lensFacing;
   }
}
