/*
 * BaseSetting event that holds an int setting code. It is compared by value, hashed through
 * IntHasher, and printed with a name looked up from the code.
 */
package app.events;

import app.scan.ui3.IntHasher;

public final class SettingSwitchError extends BaseSetting {
  public final int setting;

  public SettingSwitchError(int setting) {
    this.setting = setting;
  }

  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof SettingSwitchError) {
        SettingSwitchError that = (SettingSwitchError)other;
        // Equal codes mean equal events, and an identity check short-circuits first.
        if (this.setting == that.setting) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public final int hashCode() {
    // IntHasher.hash gets only the setting, so equal settings still produce equal hashes.
    return IntHasher.hash(this.setting);
  }

  public final String toString() {
    StringBuilder builder = new StringBuilder("SettingSwitchError(setting=");
    String name;
    // setting is a 1-based notification setting index
    switch (this.setting) {
      case 1:
        name = "ComfortScanCancelledByPatient";
        break;
      case 2:
        name = "ComfortScanPublished";
        break;
      case 3:
        name = "MessageSentToTeam";
        break;
      case 4:
        name = "PatientAlignersModifiedByPatient";
        break;
      case 5:
        name = "PatientGoalOverdue";
        break;
      case 6:
        name = "PatientSentMessageToDoctor";
        break;
      case 7:
        name = "PlanningScanPublished";
        break;
      case 8:
        name = "SupportSentMessageAboutPatient";
        break;
      case 9:
        name = "TimeframeNotificationPublished";
        break;
      // Any code outside 1 to 9, such as 0, 10 or a negative value, prints as the literal text
      // null.
      default:
        name = "null";
        break;
    }
    // For example, setting 3 yields SettingSwitchError(setting=MessageSentToTeam).
    return builder.append(name).append(")").toString();
  }
}
