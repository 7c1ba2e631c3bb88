/*
 * Immutable bundle of six boolean options that covers scan navigation, the demo button, hiding
 * options or equipment, the practice-app origin and demo mode. equals, hashCode and toString each
 * cover all six flags, so adding a field means updating all three together.
 */
package app.di;

public final class ExtraFlags {
    public final boolean shouldGoToScan;
    public final boolean showDemoScanButton;

    public final boolean hideOptions;

    public final boolean hideEquipments;

    public final boolean isFromPracticeApp;
    public final boolean isDemo;

    public ExtraFlags(boolean shouldGoToScan, boolean showDemoScanButton, boolean hideOptions, boolean hideEquipments, boolean isFromPracticeApp, boolean isDemo) {
        this.shouldGoToScan = shouldGoToScan;
        this.showDemoScanButton = showDemoScanButton;
        this.hideOptions = hideOptions;
        this.hideEquipments = hideEquipments;
        this.isFromPracticeApp = isFromPracticeApp;
        this.isDemo = isDemo;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtraFlags)) {
            return false;
        }
        ExtraFlags extraFlags = (ExtraFlags) obj;
        // The flags are compared in declaration order and the first mismatch returns false; only
        // when all six match is the result true.
        if (this.shouldGoToScan != extraFlags.shouldGoToScan) {
            return false;
        }
        if (this.showDemoScanButton != extraFlags.showDemoScanButton) {
            return false;
        }
        if (this.hideOptions != extraFlags.hideOptions) {
            return false;
        }
        if (this.hideEquipments != extraFlags.hideEquipments) {
            return false;
        }
        if (this.isFromPracticeApp != extraFlags.isFromPracticeApp) {
            return false;
        }
        return this.isDemo == extraFlags.isDemo;
    }

    public final int hashCode() {
        // The flags are folded in declaration order, starting from shouldGoToScan's hash times 31,
        // with isDemo's hash added last outside the helper calls. Equal objects therefore get
        // equal codes, as long as this order stays in step with equals.
        return Boolean.hashCode(this.isDemo) + app.util3.F_2.c(app.util3.F_2.c(app.util3.F_2.c(app.util3.F_2.c(Boolean.hashCode(this.shouldGoToScan) * 31, 31, this.showDemoScanButton), 31, this.hideOptions), 31, this.hideEquipments), 31, this.isFromPracticeApp);
    }

    public final String toString() {
        // The printed name is Extra, not the class name, so log searches must use Extra(.
        return "Extra(shouldGoToScan=" + this.shouldGoToScan + ", showDemoScanButton=" + this.showDemoScanButton
                + ", hideOptions=" + this.hideOptions + ", hideEquipments=" + this.hideEquipments
                + ", isFromPracticeApp=" + this.isFromPracticeApp + ", isDemo=" + this.isDemo + ")";
    }
}
