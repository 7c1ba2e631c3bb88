/*
 * Adds to BaseConnectedActivity a patient identity read lazily from the launching Intent through
 * BundleArgs. It also applies a matching theme style once the parent's onCreate, including view
 * model binding, has finished.
 */
package app.ui3;

import android.os.Bundle;

import app.attachment.ThemeStyles;
import app.model.PatientIdentity;
import app.args.BundleArgs;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BaseDentalActivity extends BaseConnectedActivity {

    public final Lazy patientIdentity$delegate;

    public BaseDentalActivity() {
        super();
        // The lambda runs on the first getPatientIdentity call, not in the constructor, so
        // getIntent is called only then.
        this.patientIdentity$delegate = LazyKt.lazy(
                () -> BundleArgs.get(getIntent())
        );
    }

    public final PatientIdentity getPatientIdentity() {
        return (PatientIdentity)patientIdentity$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so it comes after any view model binding.
        ThemeStyles.applyMatchingStyle(this.getTheme());

    }

}
