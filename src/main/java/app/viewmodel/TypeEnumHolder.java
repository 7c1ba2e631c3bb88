package app.viewmodel;

import app.scan4.Severity;
import kotlin.enums.EnumEntriesList;

public abstract class TypeEnumHolder {
    /**
     * Severity constants in declaration order. A position equals the constant's ordinal, so
     * reordering the constants shifts every lookup.
     */
    public static final EnumEntriesList<Severity> lookup = new EnumEntriesList(Severity.values());
}
