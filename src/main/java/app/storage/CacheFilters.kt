package app.storage

import java.io.File

/** The file tests TrimCacheJob walks the account cache with. */
object CacheFilters {
    /** A cached file: a regular file, not a directory. */
    @JvmField
    val CACHED_FILE: (File) -> Boolean = { it.isFile }

    /** Anything but a directory. */
    @JvmField
    val NON_DIRECTORY: (File) -> Boolean = { !it.isDirectory }

    /** A directory that still holds an entry. */
    @JvmField
    val NON_EMPTY_DIRECTORY: (File) -> Boolean = { it.isDirectory && !it.list().isNullOrEmpty() }
}
