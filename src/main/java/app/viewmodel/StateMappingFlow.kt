/*
 * Maps each emitted pair to a screen state and emits the result downstream, with the constructor's
 * kind choosing the mapping. Kind 0 reads patient details and a Boolean into a ScanCenterState.
 * Any other kind reads patient details and a scan summary into a ScreenState. Either cast throws
 * if a pair member has a different type.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import model.GroupDoctor
import model.GuestDoctor
import model.PatientDetails
import model.ScanSummary
import state.ActionsState
import state.Flags
import state.PageState
import state.ScanCenterState
import app.events.ScreenState

internal class StateMappingFlow(
    private val upstream: FlowCollector<Any?>,
    private val owner: ScanCenterOwner,
    private val kind: Int
) : FlowCollector<Pair<*, *>> {

    override suspend fun emit(value: Pair<*, *>) {
        if (kind == 0) {
            val first = value.first as PatientDetails
            val second = value.second as Boolean
            val state = PageState(!second, owner.isPractice)
            // The second flag holds only when the doctor is multi-workspace and is also a
            // GroupDoctor.
            val flags = Flags(
                owner.isWorkspaceEnabled,
                first.doctor.isMultiWorkspace() && first.doctor is GroupDoctor
            )
            val notMonitored = !first.isMonitored()
            // The reminder is hidden unless the feature flag is on and the patient is paused.
            val hideReminder = !(owner.featureFlags.isEnabled() && first.isPaused())
            // With one workspace, or none, under the owner's filter, switching is off.
            val canSwitchWorkspace = first.getWorkspaces(owner.filter).size > 1
            val showCard = owner.loadCardVisibility() != CardVisibility.Hidden
            val showActions = owner.showsActions
            // All three action flags take the same showsActions value.
            val actions = ActionsState(showActions, showActions, showActions)
            upstream.emit(
                ScanCenterState(
                    true,
                    state,
                    flags,
                    notMonitored,
                    hideReminder,
                    canSwitchWorkspace,
                    showCard,
                    true,
                    true,
                    actions,
                    first.doctor !is GuestDoctor,
                    false,
                    false
                )
            )
        } else {
            val first = value.first as PatientDetails
            val second = value.second as ScanSummary
            // Suspends until the scan source emits once; more than one scan sets the flag, and a
            // guest doctor sets it even with a single scan.
            val hasSeveralScans = owner.scanSource.scans.first().size > 1 || first.doctor is GuestDoctor
            val screenState = ScreenState(
                hasSeveralScans,
                first.displayName,
                second,
                first.doctor !is GuestDoctor,
                first.treatment?.reminder,
                first.doctor.isActive()
            )
            upstream.emit(screenState)
        }
    }
}
