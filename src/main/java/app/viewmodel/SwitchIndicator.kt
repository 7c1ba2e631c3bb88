package app.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The on/off indicator that the settings screen's doctor push notifications switch drives once its
 * value is saved on the patient's record (syncRefresher): on after startLoading, off after
 * stopLoading. It starts off and lives as long as the view model.
 */
class SwitchIndicator : AutoCloseable {
    private val active = MutableStateFlow(false)

    /** Whether the indicator is on. */
    val state: StateFlow<Boolean> get() = active

    fun startLoading() {
        active.value = true
    }

    fun stopLoading() {
        active.value = false
    }

    override fun close() = Unit
}

private const val SWITCH_INDICATOR_KEY = "app.viewmodel.switchIndicator"

/** The profile screen's [SwitchIndicator], made on first use and kept for the view model's life. */
internal val PatientProfileViewModel.loadingIndicator: SwitchIndicator
    get() {
        getCloseable<SwitchIndicator>(SWITCH_INDICATOR_KEY)?.let { return it }
        val indicator = SwitchIndicator()
        addCloseable(SWITCH_INDICATOR_KEY, indicator)
        return indicator
    }
