package app.multiplex

import app.events.CloseEvent
import app.events.ReloadEvent
import app.viewmodel.ScanDetailViewModel

/**
 * The scan detail screen's card actions (ScanDetailSupplier kinds 2 and 3): close and reload go
 * to the screen as events, as NavigationViewModel hands its close on; anything else is ignored.
 */
fun ScanDetailViewModel.onEvent(event: Any) {
    when (event) {
        CloseEvent, ReloadEvent -> postEvent(event)
    }
}
