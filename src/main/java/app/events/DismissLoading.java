/*
 * Field-less BaseError subtype whose callers share the single INSTANCE.
 */
package app.events;

public final class DismissLoading extends BaseError {
  public static final DismissLoading INSTANCE = new DismissLoading();
}
