/*
 * Three scaling choices; VideoAspectRatioListener starts in KEEP_RATIO.
 */
package app.video2;

public enum ScaleMode {
    KEEP_RATIO,
    FIT,
    CROP;

    ScaleMode() {
    }
}
