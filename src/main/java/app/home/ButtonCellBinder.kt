package app.home

import app.scan5.ScanAssistHolder

/**
 * Click actions of the appointments list's rows without an item of their own, handed to the
 * appointments fragment's listener: kind 0 the emergency row (the practice's contacts), any other
 * kind the slots' "see more" row, which has nothing to open on this list (onDismissed).
 */
class ButtonCellBinder(private val listener: ScanAssistHolder, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> listener.onPracticeClicked()
            else -> listener.onDismissed()
        }
    }
}
