package player

import app.player.PlayerListener

/**
 * What the video screen's presenter asks of its view. The screen is also its video page's host
 * callback (StandaloneVideoFragment's DefaultCallback): playback's start hides the progress, its end
 * is the auto close and a close by the user is the cancel.
 */
interface VideoCallbacks : PlayerListener {
    fun onCancel()

    fun onGuidedTourClosed()

    fun onAutoClose()

    fun showContent()

    fun hideProgress()

    override fun onStarted() = hideProgress()

    override fun onPaused() {}

    override fun onClosed() = onCancel()

    override fun onResumed() {}

    override fun onCompleted() = onAutoClose()
}
