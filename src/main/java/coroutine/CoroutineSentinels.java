/*
 * Distinct marker objects, compared by identity, that tag coroutine states and results; each name
 * only labels the Symbol's text form.
 */
package coroutine;

import kotlinx.coroutines.internal.Symbol;

public abstract class CoroutineSentinels {
   public static final Symbol STATE_REG = (new Symbol("STATE_REG"));
   public static final Symbol STATE_COMPLETED = (new Symbol("STATE_COMPLETED"));
   public static final Symbol STATE_CANCELLED = (new Symbol("STATE_CANCELLED"));
   public static final Symbol NO_RESULT = (new Symbol("NO_RESULT"));
   public static final Symbol PARAM_CLAUSE_0 = (new Symbol("PARAM_CLAUSE_0"));
}
