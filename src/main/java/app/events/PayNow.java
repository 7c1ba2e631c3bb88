/*
 * Field-less BasePay subtype whose callers share the single INSTANCE.
 */
package app.events;

public final class PayNow extends BasePay {
  public static final PayNow INSTANCE = new PayNow();
}
