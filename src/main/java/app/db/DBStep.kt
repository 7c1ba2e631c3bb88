/*
 * Records one named, indexed step of a scan with its mode and optional capture; only
 * scanPersistenceId can be reassigned.
 */
package app.db

data class DBStep(
    val persistenceId: Int?,
    var scanPersistenceId: Int,
    val name: String,
    val index: Int,
    val mode: String,
    val dbCapture: DBCapture?,
)
