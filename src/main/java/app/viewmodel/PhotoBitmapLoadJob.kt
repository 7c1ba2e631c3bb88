package app.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import app.domain.user.PreviousScanItem
import app.events.Image2
import app.events.Scan
import app.storage.PreviousScanStoreImpl
import com.bumptech.glide.Glide
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.ui.picture.PictureViewState
import images.ImageSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Started last by DrawOnPictureViewModel's constructor: the picture the screen was opened with is
 * loaded into ScopeKey. A picture file (Image2) is read with its EXIF rotation as the orientation;
 * a scan photo (Scan) is the photo of its angle in the scan's photoset, fetched with the patient's
 * account as the scan gallery fetches them. A picture that cannot be loaded is recorded and the
 * screen shows none.
 * completion is the slot the launcher's coroutine form passes (unused).
 */
class PhotoBitmapLoadJob(
    private val viewModel: DrawOnPictureViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = try {
            when (val item = viewModel.repository) {
                is Image2 -> loadFile(item)
                is Scan -> loadScanPhoto(item)
                else -> null
            }
        } catch (e: Exception) {
            viewModel.cacheRepository.recordException(e)
            null
        }
        viewModel.ScopeKey.value = state ?: PictureViewState(showProgress = false, pictureBitmap = null, pictureOrientation = 0)
    }

    private suspend fun loadFile(item: Image2): PictureViewState = withContext(Dispatchers.IO) {
        val bitmap = BitmapFactory.decodeFile(item.file.path)
        val rotation = ExifInterface(item.file).rotationDegrees
        PictureViewState(showProgress = false, pictureBitmap = bitmap, pictureOrientation = rotation)
    }

    private suspend fun loadScanPhoto(item: Scan): PictureViewState? {
        val patient = viewModel.remoteSource.observeLocalPatient(viewModel.accountId, item.patientId).filterNotNull().first()
        val scan = viewModel.remoteSource.previousScan(viewModel.accountId, item.scanId).filterNotNull().first()
        val photoStore: PreviousScanStoreImpl = viewModel.kodein.instance()
        @Suppress("UNCHECKED_CAST")
        val photos = photoStore.fetchLatestScan(patient, scan.photosetId) as List<PreviousScanItem>?
        val photo = photos?.firstOrNull { it.angle == item.angle } ?: return null
        val source = ImageSource(photo.url, patient.backingAccount.kind)
        val bitmap: Bitmap = withContext(Dispatchers.IO) {
            Glide.with(viewModel.getApplication<android.app.Application>()).asBitmap().load(source).submit().get()
        }
        return PictureViewState(showProgress = false, pictureBitmap = bitmap, pictureOrientation = 0)
    }
}
