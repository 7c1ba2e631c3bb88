package app.events

/**
 * Events of the regulatory screen (RegulatoryViewModel; handled by ScreenEventLambda kind 23):
 * the document check started, passed or failed, or no unsigned document is left.
 */
object RegulatoryCheckStarted : DocumentEvent()

object RegulatoryCheckPassed : DocumentEvent()

object RegulatoryCheckFailed : DocumentEvent()

object EmptyListEvent : DocumentEvent()
