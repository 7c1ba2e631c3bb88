package app.events;

/**
 * Field-less BaseLoading subtype whose callers share the single INSTANCE.
 */
public final class ErrorState2 extends BaseLoading {
  public static final ErrorState2 INSTANCE = new ErrorState2();
}
