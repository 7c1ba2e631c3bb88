/*
 * Holds its own static EnumEntries list of every Severity constant in declaration order.
 */
package app.viewmodel;

import app.scan4.Severity;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class StatusEnumHolderB {
    public static final EnumEntries<Severity> lookup = EnumEntriesKt.enumEntries(Severity.values());
}
