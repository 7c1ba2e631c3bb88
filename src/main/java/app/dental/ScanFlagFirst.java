/*
 * ScanFlag subtype that passes name, label and checked straight to its parent.
 */
package app.dental;

public final class ScanFlagFirst extends ScanFlag {
    public ScanFlagFirst(String name, String label, boolean checked) {
        super(name, label, checked);
    }
}
