/*
 * Field-less BaseConfirm subtype whose callers share the single INSTANCE.
 */
package app.events;

public final class ListOwner extends BaseConfirm {
  public static final ListOwner INSTANCE = new ListOwner();
}
