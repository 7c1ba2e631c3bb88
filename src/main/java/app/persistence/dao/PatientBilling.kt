package app.persistence.dao

import app.db.Billing

data class PatientBilling (
    var persistenceId: Int? = null,
    var billing: Billing? = null
) {
    /**
     * Replaces the generated toString, so the printed label differs from the class name.
     */
    override fun toString(): String {
        return "DBPatientBilling(persistenceId=$persistenceId, billing=$billing)"
    }
}
