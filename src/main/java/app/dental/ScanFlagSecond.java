/*
 * ScanFlag subtype that hands name, label and checked unchanged to its parent.
 */
package app.dental;

public final class ScanFlagSecond extends ScanFlag {
    public ScanFlagSecond(String name, String label, boolean checked) {
        super(name, label, checked);
    }
}
