package analytics

/**
 * The scan center's analytics (ScanCenterViewModel): each of its three options picked goes to the
 * tracker's listeners as a click on the scan center screen.
 */
class Analytics(private val tracker: AnalyticsEventTracker) {
    fun trackFirstChoice() = trackChoice("FirstChoiceClicked")

    fun trackSecondChoice() = trackChoice("SecondChoiceClicked")

    fun trackThirdChoice() = trackChoice("ThirdChoiceClicked")

    private fun trackChoice(element: String) =
        AnalyticsEventTracker.notifyClick("ScanCenter", element, "ButtonClicked", tracker.listeners)
}
