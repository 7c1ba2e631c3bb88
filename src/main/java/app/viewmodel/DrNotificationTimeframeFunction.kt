package app.viewmodel

import app.tooth.support.ToothViewActions

/**
 * Logs that the Doctor Notification Timeframe
 * has been reached and turned on.
 */
object DrNotificationTimeframeFunction : (ToothViewActions) -> Unit {
    /**
     * A single shared instance that can be passed anywhere a ToothViewActions callback is
     * expected.
     */
    override fun invoke(logger: ToothViewActions) {
        logger.trackNotifTimeframeReachedTurnedOn()
    }
}
