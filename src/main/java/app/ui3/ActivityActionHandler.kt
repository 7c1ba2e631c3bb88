package app.ui3

import app.di.RetryAction

/**
 * Variant 0 forwards RetryAction to handle. Any other variant calls onEvent.
 */
class ActivityActionHandler(
    private val owner: BaseScanActivity,
    private val variant: Int,
) : (Unit) -> Unit {
    override fun invoke(event: Unit) {
        when (variant) {
            0 -> owner.handle(RetryAction)
            else -> owner.onEvent()
        }
    }
}
