package app.ui3

import app.di.RetryAction

/**
 * Variant 0 forwards RetryAction to handle. Any other variant opens the maintenance screen.
 */
class ActivityActionHandler(
    private val owner: BaseScanActivity,
    private val variant: Int,
) : (Unit) -> Unit {
    override fun invoke(event: Unit) {
        when (variant) {
            0 -> owner.handle(RetryAction.retry)
            else -> owner.openMaintenance()
        }
    }
}
