/*
 * Three scan kinds; ScanModeConfig.getScanType picks one from equipment ordinal.
 */
package app.capture;

public enum ScanType {

    PHOTO, HYBRID, SCANBOX, ;

    ScanType() {
    }
}
