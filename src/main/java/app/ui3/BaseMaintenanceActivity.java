/*
 * Maintenance variant of BaseScanActivity. It lazily reads a patient identity from the launching
 * Intent through BundleArgs, turns openMaintenance into a no-op, and applies a matching theme
 * style after the parent's onCreate.
 */
package app.ui3;

import android.os.Bundle;

import app.attachment.ThemeStyles;
import app.model.PatientIdentity;
import app.args.BundleArgs;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BaseMaintenanceActivity extends BaseScanActivity {

    public final Lazy patientIdentity$delegate;

    public BaseMaintenanceActivity() {
        super();
        this.patientIdentity$delegate = LazyKt.lazy(
                () -> BundleArgs.get(getIntent())
        );
    }

    @Override
    public final void openMaintenance() {
    }

    public final PatientIdentity getPatientIdentity() {

        return (PatientIdentity)patientIdentity$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent's observers and switcher binding are set up before the theme style is
        // applied.
        super.onCreate(savedInstanceState);
        ThemeStyles.applyMatchingStyle(this.getTheme());
    }

}
