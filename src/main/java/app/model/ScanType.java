/*
 * Four scan kinds: photo or 3D, each in a light or a full form.
 */
package app.model;

public enum ScanType {

    PHOTO_LIGHT,
    PHOTO_FULL,
    THREE_D_LIGHT,
    THREE_D_FULL;

}
