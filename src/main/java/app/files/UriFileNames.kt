package app.files

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

/** File names of picked content (FilePickerViewModel.copyUriToCache). */
object UriFileNames {
    /** The display name the content provider gives [uri], or null when it gives none. */
    @JvmStatic
    fun getFileName(resolver: ContentResolver, uri: Uri): String? =
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
        }
}
