/*
 * ScanFlag subtype whose constructor simply forwards name, label and checked upward.
 */
package app.dental;

public final class ScanFlagThird extends ScanFlag {
    public ScanFlagThird(String name, String label, boolean checked) {
        super(name, label, checked);
    }
}
