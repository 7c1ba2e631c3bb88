/*
 * Exposes every Severity constant, in declaration order, as a shared EnumEntries list.
 */
package app.auth2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import app.scan4.Severity;

public abstract class StatusCodeLookup
{
    public static final EnumEntries<Severity> statusCodes = EnumEntriesKt.enumEntries(Severity.values());
}
