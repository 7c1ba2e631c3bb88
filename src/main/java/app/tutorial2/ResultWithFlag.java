/*
 * Final result type that passes all four values straight to ResultBaseTop.
 */
package app.tutorial2;

public final class ResultWithFlag extends ResultBaseTop {
   public ResultWithFlag(Integer a, Integer b, Integer c, boolean d) {
      super(a, b, c, d);
   }
}
