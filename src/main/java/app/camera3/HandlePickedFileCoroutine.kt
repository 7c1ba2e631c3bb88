/*
 * Handles the result of a pick. When a URI is found, it starts copying that URI to cache under the
 * helper's request key. Otherwise it records an error and marks that pick as failed.
 */
package app.camera3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.lazyref.LazyRef
import app.picker.FilePickerError
import app.viewmodel2.CopyUriToCache
import com.h43.jalrarix.pres.viewmodel.impl.base.FilePickerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HandlePickedFileCoroutine(
    private val resultCode: Int,
    private val launcher: CameraCaptureLauncher,
    private val intent: Intent?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelled or unknown results leave the picker untouched
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // The intent's data URI is used first. Without one, ExternalPictureUriLoader runs on the
        // launcher's dispatcher, and its result, possibly null, is used instead.
        val uri: Uri? = if (intent?.data != null) {
            intent.data
        } else {
            withContext(launcher.dispatcher, ExternalPictureUriLoader(launcher, null))
        }
        if (uri != null) {
            val helper = launcher.permissionHelper
            // The view model comes from the helper's LazyRef and is cast to FilePickerViewModel;
            // both branches fetch it the same way.
            val model = LazyRef.get(helper.viewModelLazy as LazyRef) as FilePickerViewModel
            uri.toString()
            // The copy is launched in the view model's own scope, not in the scope passed to this
            // coroutine.
            model.viewModelScope.launch(block = CopyUriToCache(model, uri, helper.requestKey, null))
        } else {
            val helper = launcher.permissionHelper
            val model = LazyRef.get(helper.viewModelLazy as LazyRef) as FilePickerViewModel
            model.cacheRepository.recordException(FilePickerError("Could not fetch external picture"))
            model.onPickFailed(helper.requestKey)
        }
    }
}
