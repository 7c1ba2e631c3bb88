package app.events

/**
 * Events of the maintenance screen (app.faq.ActionHandler), as its retry posts them
 * (app.viewmodel.MaintenanceStatusHandler): the sync went through, so the maintenance is over and
 * the home screen opens again ([CloseDialog]); any other answer means it is still going on, so the
 * retry button comes back ([OpenDialog]).
 */
typealias MaintenanceEvent = BaseOption

typealias MaintenanceOver = CloseDialog

typealias MaintenanceOngoing = OpenDialog
