package com.h43.jalrarix.ui.beforeafter

import app.ui3.BaseMaintenanceActivity

/**
 * A page of the before/after screen needs the patient of the intent (its view model is made for
 * it): reading it here makes a missing patient fail before the page is shown.
 */
internal fun BaseMaintenanceActivity.requireDependencies() {
    checkNotNull(patientIdentity) { "The before/after screen needs a patient" }
}
