package ui.widgets

/**
 * What the audio controller shows: stopped (nothing loaded), loading with a progress in percent,
 * playing or paused.
 */
sealed class AudioAction

object AudioStopAction : AudioAction()

class AudioSourceAction(val progress: Int) : AudioAction()

object AudioPlayAction : AudioAction()

object AudioPauseAction : AudioAction()
