/*
 * Immutable visibility flags for three help areas, plus a derived anyVisible flag. Equality covers
 * only the three stored flags, and hashing folds them together in a fixed order.
 */
package app.events;

import app.util3.CommonUtils;

public final class HelpSectionVisibility {
  public final boolean help;
  public final boolean regulatory;
  public final boolean contact;
  public final boolean anyVisible;

  public HelpSectionVisibility(boolean help, boolean regulatory, boolean contact) {
    this.help = help;
    this.regulatory = regulatory;
    this.contact = contact;
    // For example, (false, false, true) gives true; the value is false only when all three flags
    // are false.
    this.anyVisible = this.help || this.regulatory || this.contact;
  }

  /**
   * anyVisible is skipped because it is fully determined by the three compared flags.
   */
  public final boolean equals(Object other) {
    if (this != other) {
      if (!(other instanceof HelpSectionVisibility)) {
        return false;
      }

      HelpSectionVisibility that = (HelpSectionVisibility)other;
      if (this.help != that.help) {
        return false;
      }

      if (this.regulatory != that.regulatory) {
        return false;
      }

      if (this.contact != that.contact) {
        return false;
      }
    }

    return true;
  }

  public final int hashCode() {
    // Starts from help's hash times 31, folds in regulatory with CommonUtils.hashCombineBoolean
    // and a multiplier of 31, then adds contact's hash.
    int partial = CommonUtils.hashCombineBoolean(Boolean.hashCode(this.help) * 31, this.regulatory, 31);
    return Boolean.hashCode(this.contact) + partial;
  }

  public final String toString() {
    StringBuilder builder = new StringBuilder();
    boolean helpValue = this.help;
    boolean flag = this.regulatory;
    StringBuilder prefix = builder.append("HelpSectionVisibility(help=").append(helpValue).append(", regulatory=").append(flag).append(", contact=");
    // The flag variable is reused: it held regulatory for the chain above and now holds contact
    // for the helper.
    flag = this.contact;
    String suffix = ")";
    return CommonUtils.appendBoolAndString(suffix, prefix, flag);
  }
}
