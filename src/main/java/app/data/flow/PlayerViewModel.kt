package app.data.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.milestone.BusinessServices
import app.milestone.TransferEvent
import app.pause.session
import app.scan.screen.ConfirmationScreen
import app.scan.screen.ControlsScreen
import app.scan.screen.FirstConfirmationScreen
import app.scan.screen.OptionsScreen
import app.scan.screen.ScanScreen
import app.scan.screen.SecondConfirmationScreen
import app.scan.screen.TaggedActionScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Holds the current [ScanScreen], the shown page and the selected item, and emits events
 * for the toolbar button and the back action.
 */
class PlayerViewModel(
    internal val initialState: ScanScreen
) : ViewModel() {

    /**
     * With no replay or buffer, emit suspends until every subscriber takes the event. Events sent
     * while nothing collects are dropped.
     */
    internal val events: MutableSharedFlow<Any?> = MutableSharedFlow()
    internal val eventsFlow: SharedFlow<Any?> = events.asSharedFlow()
    @JvmField internal val stateFlow: MutableStateFlow<ScanScreen> = MutableStateFlow(initialState)

    /**
     * hasSession and isFinished are fixed from initialState and do not follow later state changes.
     */
    internal val hasSession = (initialState as? ControlsScreen)?.session != null
    @JvmField internal val isFinished = (initialState as? ControlsScreen)?.finished == true ||
        (initialState as? ConfirmationScreen)?.done == true

    internal val pageFlow: MutableStateFlow<TransferEvent?> = MutableStateFlow((initialState as? ControlsScreen)?.page)
    internal val pagingSource: PageSource = PageSource(pageFlow, 0)

    internal var currentPage: TransferEvent? = (initialState as? ControlsScreen)?.page
    internal val selectedItem: MutableStateFlow<BusinessServices?> = MutableStateFlow(null)

    /**
     * This emits false only in OptionsScreen while nothing is selected. Every other state emits true.
     */
    internal val pager: Flow<Any?> = combine(stateFlow.asStateFlow(), selectedItem, ActionReducer(0)::invoke)

    init {
        stateFlow.value = initialState
    }

    /**
     * Handles the toolbar button for the current [ScanScreen]:
     *
     * - [FirstConfirmationScreen] emits [PlayerEvent.Pause]
     * - [SecondConfirmationScreen] emits [PlayerEvent.Resume]
     * - [ConfirmationScreen] switches to [OptionsScreen] when finished, else requests a page without a selection
     * - [OptionsScreen] requests a page for the selected item
     * - [ControlsScreen] and [TaggedActionScreen] do nothing
     */
    fun b() {
        viewModelScope.launch {
            val current = stateFlow.value

            if (current == FirstConfirmationScreen) {
                events.emit(PlayerEvent.Pause)

            } else if (current == SecondConfirmationScreen) {
                events.emit(PlayerEvent.Resume)

            } else if (current is ConfirmationScreen) {
                // isFinished comes from the initial state, not from the current ConfirmationScreen.
                if (isFinished) {
                    stateFlow.value = OptionsScreen
                } else {
                    events.emit(PlayerEvent.Photo(null))
                }

            } else if (current == OptionsScreen) {
                events.emit(PlayerEvent.Photo(selectedItem.value))

            } else if (current is ControlsScreen) {
                // no action for this state
            } else if (current == TaggedActionScreen) {
                // no action for this state
            }
        }
    }

    /**
     * From [OptionsScreen] switches back to [ConfirmationScreen]. From any other state restores the
     * initial [ControlsScreen] and keeps the shown page, or emits [PlayerEvent.Flag] when the
     * initial state is not a [ControlsScreen].
     */
    fun c() {
        val current = stateFlow.value

        if (current == OptionsScreen) {
            // The rebuilt ConfirmationScreen carries the initial isFinished, not the flag of the state
            // left earlier.
            stateFlow.value = ConfirmationScreen(isFinished)
        } else if (current is ControlsScreen ||
            current == FirstConfirmationScreen ||
            current == SecondConfirmationScreen ||
            current is ConfirmationScreen ||
            current == TaggedActionScreen) {
            if (initialState is ControlsScreen) {
                // The shown page is saved before initialState is restored, so restoring does not
                // lose it.
                currentPage = pageFlow.value
                stateFlow.value = initialState
            } else {
                // c is not suspending, so emitting needs a coroutine.
                viewModelScope.launch {
                    events.emit(PlayerEvent.Flag(hasSession))
                }
            }
        }
    }

    /** The reason picker's cancel button (ViewModelClickListener kind 0): back, as [c]. */
    fun onPrimaryClick() = c()

    /** The reason picker's action button (ViewModelClickListener kind 1): on with the choice, as [b]. */
    fun onSecondaryClick() = b()
}
