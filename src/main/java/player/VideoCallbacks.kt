package player

/**
 * What the video screen's presenter asks of its view.
 */
interface VideoCallbacks {
    fun onCancel()

    fun onGuidedTourClosed()

    fun onAutoClose()

    fun showContent()

    fun hideProgress()
}
