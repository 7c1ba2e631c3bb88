/*
 * Kinds of appliance, each marked by whether it counts as a scanbox. Only Scanbox and ScanboxPro
 * set that mark.
 */
package app.dental;

public enum ApplianceType {
    None(false),
    Hands(false),
    CheekRetractor(false),
    Scanbox(true),
    ScanboxPro(true);

    public final boolean isScanbox;

    ApplianceType(boolean isScanbox) {
        this.isScanbox = isScanbox;
    }
}
