/*
 * Deletes a fixed APK file from the app's external downloads directory. It returns null when that
 * directory is unavailable or storage is not mounted, and otherwise returns the result of
 * File.delete.
 */
package app.storage

import android.os.Environment
import java.io.File

fun FileStore.deleteApk(): Boolean? {
    val parent = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        ?.takeIf { Environment.getExternalStorageState(it) == Environment.MEDIA_MOUNTED }
    val file = parent?.let {
        val child = File(it, "jalrarix.apk")
        // Refuse a child that resolves outside the downloads directory
        if (!child.canonicalPath.startsWith(it.canonicalPath)) {
            throw SecurityException(
                "Trying to create a file outside of the expected directory: File(parent = $it, child = jalrarix.apk)"
            )
        }
        child
    }
    // A false result means the file was not deleted, for example because it did not exist.
    return file?.delete()
}
