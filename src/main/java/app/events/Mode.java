package app.events;

/**
 * These three constants hold no state of their own here; tell them apart by reference.
 */
public final class Mode extends BaseMode {
  public static final Mode FIRST = new Mode();
  public static final Mode SECOND = new Mode();
  public static final Mode THIRD = new Mode();
}
