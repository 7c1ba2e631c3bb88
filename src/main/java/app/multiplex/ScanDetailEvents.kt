package app.multiplex

import app.events.CloseEvent
import app.events.ReloadEvent
import app.events.Rescan
import app.events.ScanDetailEvent
import app.events.ShowOptions
import app.viewmodel.ScanDetailViewModel

/**
 * The scan detail screen's taps go to ScanDetailActivity as its events (ScreenEventLambda kind 21
 * handles only ScanDetailEvents): a tapped photo's OpenPhoto as it is; the card actions
 * (ScanDetailSupplier kinds 2 and 3) by what their names ask of the screen: close is the event
 * that ends it (Rescan: the pre-scan starts and the detail finishes), reload the one that loads
 * the scan's detail again (ShowOptions: a new ScanDetailFragment with the same arguments).
 */
fun ScanDetailViewModel.onEvent(event: Any) {
    when (event) {
        CloseEvent -> postEvent(Rescan)
        ReloadEvent -> postEvent(ShowOptions)
        is ScanDetailEvent -> postEvent(event)
    }
}
