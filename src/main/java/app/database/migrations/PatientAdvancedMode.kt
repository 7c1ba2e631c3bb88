package app.database.migrations

import app.model.Patient

/**
 * Kind 3 of AdvancedModeMigration sets the patient's advanced scan mode (the column kind 0 adds)
 * under the name it gives it.
 */
internal fun Patient.copy(isHighlighted: Boolean) = copy(advancedScanMode = isHighlighted)
