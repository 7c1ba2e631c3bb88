package app.events

/** Errors the before/after screen shows in its dialog (BeforeAfterCollector picks the message). */
abstract class ErrorMessage

/** The measurement picture was too blurry to use. */
object BlurryMeasurementError : ErrorMessage()

/** The before/after comparison could not be made. */
object ComparisonError : ErrorMessage()

/** A picture or video of the comparison could not be loaded. */
object MediaLoadingError : ErrorMessage()
