package app.multiplex

import app.events.OpenPhoto
import app.viewmodel.ScanDetailViewModel
import photo.PhotoUrlAndName

/**
 * A tapped photo of the photoset screen (ItemRenderer.addPhotoStep from LayoutStateCollector), as
 * the merged lambda's kind 20 and PhotoOpenAction handle it on the scan detail screen: OpenPhoto,
 * with the scan id the view model holds and the photo's name, goes to the screen as an event.
 */
class PhotosetPhotoAction(private val fragment: PhotosetFragment) : (Any?) -> Unit {
    override fun invoke(photo: Any?) {
        val viewModel = fragment.createViewModel() as ScanDetailViewModel
        viewModel.postEvent(OpenPhoto(viewModel.scanId, (photo as PhotoUrlAndName).name))
    }
}
