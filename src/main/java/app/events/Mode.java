package app.events;

/**
 * These three constants hold no state of their own here; tell them apart by reference.
 */
public final class Mode extends BaseMode {
  public static final Mode FIRST = new Mode();
  public static final Mode SECOND = new Mode();
  public static final Mode THIRD = new Mode();

  /** The names the quick reply screen reads: a search posts THIRD when it starts, SECOND when
   *  every page is loaded, and FIRST after a store reset. */
  public static final Mode LOADING = THIRD;
  public static final Mode LOADED = SECOND;
  public static final Mode ERROR = FIRST;
}
