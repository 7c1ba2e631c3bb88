package app.dental;

/**
 * Where the camera looks at the teeth from.
 */
public enum CameraPosition {
    Horizontal,
    OcclusalMand,
    OcclusalMax
}
