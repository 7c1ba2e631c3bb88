package app.home

import app.scan5.ScanAssistHolder

/**
 * Click actions of the appointment list's one-button rows, handed to the appointments fragment's
 * listener: kind 0 the emergency row (opens the practice), any other kind the see-more row of a
 * day's slots.
 */
class ButtonCellBinder(private val listener: ScanAssistHolder, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> listener.onPracticeClicked()
            else -> listener.onSeeMoreSlots()
        }
    }
}
