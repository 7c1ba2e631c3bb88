package app.viewmodel2

import android.net.Uri
import com.h43.jalrarix.pres.viewmodel.impl.base.FilePickerViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The job that copies a picked [uri] into [model]'s cache (copyUriToCache) for [openPicker]. */
@Suppress("UNUSED_PARAMETER")
fun CopyUriToCache(
    model: FilePickerViewModel,
    uri: Uri,
    openPicker: Boolean,
    continuation: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = { model.copyUriToCache(uri, openPicker) }
