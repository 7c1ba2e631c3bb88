/*
 * Builds the entries of Severity once, at class load, as a static list in declaration order.
 */
package app.viewmodel;

import app.scan4.Severity;

public abstract class ProviderLookup {

    public static final kotlin.enums.EnumEntries providerTable = kotlin.enums.EnumEntriesKt.enumEntries(Severity.values());
}
