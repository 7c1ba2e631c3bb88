package events

/**
 * One-off events of the options screen (OptionsViewModelImpl and its coroutines post them,
 * OptionsFragment receives them).
 */
sealed class OptionsEvent {
    /** Posted once the view model is set up. */
    object Initialized : OptionsEvent()
}

/** The extra cell was tapped. */
object ExtraCellClicked : OptionsEvent()

/** The tertiary cell was tapped. */
object TertiaryCellClicked : OptionsEvent()

/** The options were saved. */
object OptionsUpdated : OptionsEvent()

/** Saving failed; [enabled] is true when the reloaded options are missing or still enabled. */
data class OptionsUpdateFailed(val enabled: Boolean) : OptionsEvent()
