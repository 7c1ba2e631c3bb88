package app.util3

/**
 * A scan mode's step (Scanbox, ScanboxPro, ...), named for the screen and analytics.
 */
abstract class ScanStep {
    abstract val stepName: String
}
