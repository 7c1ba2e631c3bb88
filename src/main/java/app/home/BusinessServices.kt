package app.home

import base.BusinessContext

/**
 * A screen that hosts ScanFragment (the patient's scan card): the card asks it for a scan and
 * hands it the card's events.
 */
interface BusinessServices {
    /** The screen's view model. */
    fun businessContext(): BusinessContext

    /** The card's scan button was pressed. */
    fun onScanRequested()

    /** An event of the card's view model, handled with the screen's own events. */
    fun onEvent(event: Any?) {
        if (event != null) businessContext().postEvent(event)
    }
}
