package app.dental;

/**
 * A flag that a scan step can carry, with its label and whether it is checked.
 */
public abstract class ScanFlag {
    public final String name;
    public final String label;
    public final boolean checked;

    public ScanFlag(String name, String label, boolean checked) {
        this.name = name;
        this.label = label;
        this.checked = checked;
    }
}
