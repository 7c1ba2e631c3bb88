package coroutine;

import app.slot.Sentinel;

/**
 * Each field is a separate instance, so identity checks tell them apart even though every one is
 * built with the same second argument.
 */
public abstract class CoroutineSentinels {
   public static final Sentinel STATE_REG = (new Sentinel("STATE_REG", 0));
   public static final Sentinel STATE_COMPLETED = (new Sentinel("STATE_COMPLETED", 0));
   public static final Sentinel STATE_CANCELLED = (new Sentinel("STATE_CANCELLED", 0));
   public static final Sentinel NO_RESULT = (new Sentinel("NO_RESULT", 0));
   public static final Sentinel PARAM_CLAUSE_0 = (new Sentinel("PARAM_CLAUSE_0", 0));
}
