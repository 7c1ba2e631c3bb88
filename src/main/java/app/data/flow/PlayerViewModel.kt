package app.data.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.milestone.BusinessServices
import app.milestone.TransferEvent
import app.scan.ScanState
import app.scan.ScanStateA
import app.scan.ScanStateB
import app.scan.ScanStateC
import app.scan.ScanStateD
import app.scan.ScanStateE
import app.scan.ScanStateF
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Holds the current [ScanState], the shown page and the selected item, and emits events
 * for the toolbar button and the back action.
 */
class PlayerViewModel(
    internal val initialState: ScanState
) : ViewModel() {

    /**
     * With no replay or buffer, emit suspends until every subscriber takes the event. Events sent
     * while nothing collects are dropped.
     */
    internal val events: MutableSharedFlow<Any?> = MutableSharedFlow()
    internal val eventsFlow: SharedFlow<Any?> = events.asSharedFlow()
    internal val stateFlow: MutableStateFlow<ScanState> = MutableStateFlow(initialState)

    /**
     * hasSession and isFinished are fixed from initialState and do not follow later state changes.
     */
    internal val hasSession = (initialState as? ScanStateA)?.session != null
    internal val isFinished = (initialState as? ScanStateA)?.finished == true ||
        (initialState as? ScanStateD)?.done == true

    internal val pageFlow: MutableStateFlow<TransferEvent?> = MutableStateFlow((initialState as? ScanStateA)?.page)
    internal val pagingSource: PageSource = PageSource(pageFlow, 0)

    internal var currentPage: TransferEvent? = (initialState as? ScanStateA)?.page
    internal val selectedItem: MutableStateFlow<BusinessServices?> = MutableStateFlow(null)

    /**
     * This emits false only in ScanStateE while nothing is selected. Every other state emits true.
     */
    internal val pager: Flow<Any?> = combine(stateFlow.asStateFlow(), selectedItem, ActionReducer(0)::invoke)

    init {
        stateFlow.value = initialState
    }

    /**
     * Handles the toolbar button for the current [ScanState]:
     *
     * - [ScanStateB] emits [FragmentContainer]
     * - [ScanStateC] emits [ErrorSignal]
     * - [ScanStateD] switches to [ScanStateE] when finished, else requests a page without a selection
     * - [ScanStateE] requests a page for the selected item
     * - [ScanStateA] and [ScanStateF] do nothing
     */
    fun b() {
        viewModelScope.launch {
            val current = stateFlow.value

            if (current == ScanStateB) {
                events.emit(FragmentContainer)

            } else if (current == ScanStateC) {
                events.emit(ErrorSignal)

            } else if (current is ScanStateD) {
                // isFinished comes from the initial state, not from the current ScanStateD.
                if (isFinished) {
                    stateFlow.value = ScanStateE
                } else {
                    events.emit(PageRequest(null))
                }

            } else if (current == ScanStateE) {
                events.emit(PageRequest(selectedItem.value))

            } else if (current is ScanStateA) {
                // no action for this state
            } else if (current == ScanStateF) {
                // no action for this state
            }
        }
    }

    /**
     * From [ScanStateE] switches back to [ScanStateD]. From any other state restores the
     * initial [ScanStateA] and keeps the shown page, or emits [SessionFlag] when the
     * initial state is not a [ScanStateA].
     */
    fun c() {
        val current = stateFlow.value

        if (current == ScanStateE) {
            // The rebuilt ScanStateD carries the initial isFinished, not the flag of the state
            // left earlier.
            stateFlow.value = ScanStateD(isFinished)
        } else if (current is ScanStateA ||
            current == ScanStateB ||
            current == ScanStateC ||
            current is ScanStateD ||
            current == ScanStateF) {
            if (initialState is ScanStateA) {
                // The shown page is saved before initialState is restored, so restoring does not
                // lose it.
                currentPage = pageFlow.value
                stateFlow.value = initialState
            } else {
                // c is not suspending, so emitting needs a coroutine.
                viewModelScope.launch {
                    events.emit(SessionFlag(hasSession))
                }
            }
        }
    }
}
