/*
 * Builds a table from ScanType ordinal to a case number (HYBRID 1, PHOTO 2, SCANBOX 3). Any slot
 * left unset stays 0.
 */
package app.capture;

public abstract class ScanTypeMapping {
    public static final int[] $SwitchMap$app$capture$ScanType;

    static {
        int[] mapping = new int[ScanType.values().length];
        // If a constant cannot be resolved at run time, NoSuchFieldError is caught and its slot
        // stays 0, so class initialisation still completes.
        try {
            mapping[ScanType.HYBRID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ScanType.PHOTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ScanType.SCANBOX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$capture$ScanType = mapping;
    }
}
