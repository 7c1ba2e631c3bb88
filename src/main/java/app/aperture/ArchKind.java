package app.aperture;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** The two dental arches of the aperture scene, in the order setVisibleArches maps them. */
public enum ArchKind {
    Max,
    Mand;

    public static final EnumEntries<ArchKind> LOOKUP = EnumEntriesKt.enumEntries(values());
}
