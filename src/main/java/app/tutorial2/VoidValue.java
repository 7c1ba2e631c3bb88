/*
 * Result type whose instances are all interchangeable: equals accepts any VoidValue and hashCode
 * is a fixed constant, which keeps the two consistent. EMPTY is a shared instance with null fields
 * and false.
 */
package app.tutorial2;

public final class VoidValue extends ResultBaseTop {
   public static final VoidValue EMPTY = new VoidValue((Integer) null, (Integer) null, (Integer) null, false);

   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof VoidValue)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return -201796581;
   }

   @Override
   public final String toString() {
      return "Void";
   }

   public VoidValue(Integer a, Integer b, Integer c, boolean d) {
      super(a, b, c, d);
   }
}
