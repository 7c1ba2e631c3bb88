package app.viewmodel;

import app.data.AttachmentFileType;
import kotlin.enums.EnumEntriesList;

// Holds the enum entries of AttachmentFileType.
public abstract class BadgeTypeRegistry {

    public static final EnumEntriesList badgeTypes;

    static {
        // values() returns a new array on each call, so this list holds its own copy.
        AttachmentFileType[] values = AttachmentFileType.values();
        badgeTypes = new EnumEntriesList(values);
    }
}
