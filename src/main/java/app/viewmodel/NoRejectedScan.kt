package app.viewmodel

/**
 * The outcome beside RejectedScan: no rejected scan precedes the one looked up.
 */
object NoRejectedScan : ContinuationHolder()
