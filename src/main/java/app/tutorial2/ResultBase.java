/*
 * Result base with a mask-driven convenience constructor.
 */
package app.tutorial2;

public class ResultBase extends ResultBaseTop {
   // Bit 2 of b drops c.
   public ResultBase(int a, int b, Integer c) {
      // b itself is discarded: b=6 stores null, while b=5 stores c.
      this(a, (b & 2) != 0 ? null : c, (Integer) null, false);
   }

   public ResultBase(int a, Integer b, Integer c, boolean d) {
      super(a, b, c, d);
   }
}
