package app.multiplex

import app.action2.ActionHandler
import app.events.DisplayCompare
import app.events.GoToDrawOnPicture
import app.tooth.support.ToothViewActions
import app.viewmodel.ScanDetailGalleryViewModel
import com.github.salomonbrys.kodein.instance

// The previous scan gallery's actions on its view model, as its buttons call them
// (GalleryActivityAction, GalleryClickListener). index is the zero-based photo of the pager; a
// photo that is not loaded, or a gallery opened without its scan or patient id, does nothing.

/** The photo's draw-then-send screen (the app bar's message button): GoToDrawOnPicture. */
fun ScanDetailGalleryViewModel.openValidatedPhoto(index: Int) {
    val photo = photoGroupsState.value?.listPhotos?.getOrNull(index) ?: return
    postEvent(GoToDrawOnPicture(accountId, scanId ?: return, patientId ?: return, photo.title()))
}

/** The photo compared with the patient's other scans (the app bar's compare button): DisplayCompare. */
fun ScanDetailGalleryViewModel.openRejectedPhoto(index: Int) {
    val photo = photoGroupsState.value?.listPhotos?.getOrNull(index) ?: return
    postEvent(DisplayCompare(accountId, scanId ?: return, patientId ?: return, photo.title()))
}

/** The sheet's message button: the same as the app bar's (openValidatedPhoto). */
fun ActionHandler.selectIndex(index: Int) = (this as ScanDetailGalleryViewModel).openValidatedPhoto(index)

/** The sheet's compare row: the same as the app bar's compare button (openRejectedPhoto). */
fun ActionHandler.selectItem(index: Int) = (this as ScanDetailGalleryViewModel).openRejectedPhoto(index)

/** Who is told that the force-go setting was confirmed from the full-screen scan. */
val ScanDetailGalleryViewModel.forceGoListener: ForceGoListener
    get() = ForceGoListener(kodein.instance())

/** The force-go confirmation of the gallery, tracked as an update from the scan full screen. */
class ForceGoListener(private val tracker: ToothViewActions) {
    fun onForceGo() {
        tracker.trackForceGoUpdatedFromScanFullScreen()
    }
}
