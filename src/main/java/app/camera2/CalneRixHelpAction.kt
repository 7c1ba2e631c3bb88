/*
 * Runs one of two actions chosen by caseIndex: 0 tracks an event and opens the CalneRix help for
 * the previous scan item, and any other value dismisses the host.
 */
package app.camera2

import app.model.ScanStep
import app.model.TrackingEvent
import app.navigation.CalneRixHelpDestination
import app.scan3.ScanPresenter

class CalneRixHelpAction(
    private val owner: ReviewHelpOwner,
    private val caseIndex: Int
) : Function0<Unit> {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val presenter = owner.host.presenter as ScanPresenter
                // Uses the item before currentIndex, so currentIndex 3 reads items[2];
                // currentIndex 0 would throw, as would an item with no steps.
                val currentScan =
                    presenter.items[presenter.currentIndex - 1].steps.first() as ScanStep
                val metadata =
                    presenter.items[presenter.currentIndex - 1].equipment
                val treatmentDevice =
                    presenter.items[presenter.currentIndex - 1]
                        .treatmentDevice
                val router = presenter.router
                // With no router, neither the tracking call nor the navigation happens.
                router?.track(TrackingEvent("OcclusalCalneRixHelpOpen"))
                router?.navigate(CalneRixHelpDestination(currentScan, metadata, treatmentDevice))
                return
            }
            else -> {
                owner.host.dismiss()
                return
            }
        }
    }
}
