package app.events

/**
 * Events of the maintenance screen (app.faq.ActionHandler): the maintenance is over, so the home
 * screen opens again, or it is still going on, so the retry button comes back.
 */
sealed class MaintenanceEvent

object MaintenanceOver : MaintenanceEvent()

object MaintenanceOngoing : MaintenanceEvent()
