/*
 * Builds once, when the class loads, an EnumEntries list of every AttachmentFileType constant in
 * declaration order.
 */
package app.viewmodel;

import app.data.AttachmentFileType;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// Holds the enum entries of AttachmentFileType.
public abstract class BadgeTypeRegistry {

    public static final EnumEntries badgeTypes;

    static {
        AttachmentFileType[] values = AttachmentFileType.values();
        badgeTypes = EnumEntriesKt.enumEntries(values);
    }
}
