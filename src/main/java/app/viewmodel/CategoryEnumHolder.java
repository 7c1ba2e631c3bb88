/*
 * Exposes all AttachmentFileType constants as one static EnumEntries list in declaration order.
 */
package app.viewmodel;

import app.data.AttachmentFileType;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class CategoryEnumHolder {
    public static final EnumEntries<AttachmentFileType> lookup = EnumEntriesKt.enumEntries(AttachmentFileType.values());
}
