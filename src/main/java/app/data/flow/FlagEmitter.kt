package app.data.flow

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The controls' action button job (ButtonClickListener kind 0, launched in the view model's
 * scope): it sends the scan a PlayerEvent.Flag carrying whether the menu was opened over a scan
 * session, as the back action does when the menu did not open on the controls (PlayerViewModel.c).
 * The scan then stops the cue playback and goes on (session), or halts the capture in place; the
 * next controls state it sends ends the button's loading look. [completion] is the continuation
 * slot of the compiled lambda (callers pass null).
 */
internal class FlagEmitter(
    private val viewModel: PlayerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a subscriber the event is lost, because events keeps no replay.
        viewModel.events.emit(PlayerEvent.Flag(viewModel.hasSession))
    }
}
