/*
 * Fourteen scan and setup kinds; any code keyed on ordinal positions depends on this declaration
 * order.
 */
package app.video;

public enum ScanType {
    PAIR_UP,
    SCANBOX_SCAN,
    PHOTO_SCAN_NO_CR,
    PHOTO_SCAN_NO_CR_ALIGNERS,
    PHOTO_SCAN,
    PHOTO_SCAN_ALIGNERS,
    VIDEO_SCAN,
    VIDEO_SCAN_ALIGNERS,
    CLEAN_HANDS,
    CLEAN_TUBE,
    PAIR_UP_SCANBOX_PRO,
    SCANBOX_PRO_SCAN,
    SCANBOX_PRO_3D_SCAN,
    URI
}
