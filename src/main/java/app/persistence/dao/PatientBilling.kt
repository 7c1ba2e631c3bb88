/*
 * Pairs a persistence id with a DBBilling; both default to null, so an instance can be built with
 * no arguments.
 */
package app.persistence.dao

import app.db.DBBilling

data class PatientBilling (
    var persistenceId: Int? = null,
    var billing: DBBilling? = null
) {
    override fun toString(): String {
        return "DBPatientBilling(persistenceId=$persistenceId, billing=$billing)"
    }
}
