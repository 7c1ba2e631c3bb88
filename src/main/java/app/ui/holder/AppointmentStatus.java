/*
 * Gives each displayed appointment state a label string resource, a badge colour resource and an
 * optional action label. A null action label makes the cell hide its action button, and only
 * CONFIRMED has an action.
 */
package app.ui.holder;

public enum AppointmentStatus {
  CANCELED(2132017293, 2131099687, null),
  COMPLETED(2132017294, 2131099688, null),
  CONFIRMED(2132017295, 2131099689, 2132017283),
  CONFIRMED_NOT_TAKEN(2132017295, 2131099689, null),
  MISSED(2132017296, 2131099690, null);
  public final int label;
  public final int colorRes;
  public final Integer actionLabel;
  private AppointmentStatus(int label, int colorRes, Integer actionLabel) {
    this.label = label;
    this.colorRes = colorRes;
    this.actionLabel = actionLabel;
  }
}
