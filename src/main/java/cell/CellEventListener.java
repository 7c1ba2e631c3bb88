/*
 * Callbacks that CellAdapter receives and hands to the holders it creates.
 */
package cell;

import app.model.Patient;
import app.model.PatientIdentity;

public interface CellEventListener {
    void onDismiss();

    void onItemClicked(Patient patient);

    void onItemSelected(PatientIdentity identity);

    void onRefresh();
}
