package app.viewmodel;

import app.data.AttachmentFileType;
import kotlin.enums.EnumEntriesList;

public abstract class CategoryEnumHolder {
    /**
     * AttachmentFileType constants in declaration order. A position equals the ordinal, so
     * reordering the constants shifts lookups.
     */
    public static final EnumEntriesList<AttachmentFileType> lookup = new EnumEntriesList(AttachmentFileType.values());
}
