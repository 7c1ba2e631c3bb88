/*
 * Acts as a throwable handler for the scan detail view model, sending the throwable to the owner's
 * logger.
 */
package app.viewmodel

internal class ErrorCallback(
    private val owner: ScanDetailDoctorViewModel,
    private val kind: Int,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Every kind value, including unknown ones, ends in the same log call.
        when (kind) {
            0 -> owner.logger.log(throwable)
            1 -> owner.logger.log(throwable)
            else -> owner.logger.log(throwable)
        }
    }
}
