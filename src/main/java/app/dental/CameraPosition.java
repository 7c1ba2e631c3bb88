package app.dental;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Where the camera looks at the teeth from. The aperture view maps the ordinals in this order:
 * horizontal, occlusal maxillary, occlusal mandibular.
 */
public enum CameraPosition {
    Horizontal,
    OcclusalMax,
    OcclusalMand;

    public static final EnumEntries<CameraPosition> LOOKUP = EnumEntriesKt.enumEntries(values());
}
