package app.io

import java.io.File

/** Removal of the app's own files (the old databases VersionManager's migration drops). */
object FileRemoval {
    /** Deletes [file]; false when it could not be deleted. */
    @JvmStatic
    fun remove(file: File): Boolean = file.delete()
}
