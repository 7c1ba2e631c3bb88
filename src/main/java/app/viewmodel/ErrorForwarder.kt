/*
 * Passes each throwable to the view model's observer; every value of variant leads to the same
 * notifyErrorOccurred call.
 */
package app.viewmodel

class ErrorForwarder(
    private val viewModel: ErrorReportingViewModel,
    private val variant: Int,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        when (variant) {
            0 -> viewModel.observer.notifyErrorOccurred(throwable)
            else -> viewModel.observer.notifyErrorOccurred(throwable)
        }
    }
}
