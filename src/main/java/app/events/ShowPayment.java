/*
 * Field-less BasePayment subtype whose callers share the single INSTANCE.
 */
package app.events;

public final class ShowPayment extends BasePayment {
  public static final ShowPayment INSTANCE = new ShowPayment();
}
