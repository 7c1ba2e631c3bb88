package app.dental;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Where the camera looks at the teeth from. The aperture view maps the ordinals in this order:
 * horizontal, occlusal maxillary, occlusal mandibular.
 */
public enum CameraPosition {
    Horizontal(1),
    OcclusalMax(0),
    OcclusalMand(0);

    /**
     * The axis (MatrixConverters.axis ordinal: 0 x, 1 y, 2 z) of the target center that the aperture
     * view turns a target about: the horizontal view's targets go round the arch about the vertical
     * axis, the occlusal views' about the x axis.
     */
    public final int axis;

    CameraPosition(int axis) {
        this.axis = axis;
    }

    public static final EnumEntries<CameraPosition> LOOKUP = EnumEntriesKt.enumEntries(values());
}
