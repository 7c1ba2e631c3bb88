package app.tutorial2;

/**
 * Common base of the tutorial dialog and stage results: up to three optional resource values and a
 * flag, kept as given.
 */
public abstract class ResultBaseTop {
   public final Integer first;
   public final Integer second;
   public final Integer third;
   public final boolean flagged;

   public ResultBaseTop(Integer first, Integer second, Integer third, boolean flagged) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.flagged = flagged;
   }
}
