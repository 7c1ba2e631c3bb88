package filters

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

/**
 * The test DeleteOldFilesJob walks a directory with: a path is accepted (kept) while its age, from
 * its last modification to now, is at most [maxAge] milliseconds. A path whose time cannot be read
 * is not accepted. [kind] is the lambda-group kind the job passes (2, the only one built).
 */
class MaxAgeFilter(private val maxAge: Long, @JvmField val kind: Int) : (Path) -> Boolean {
    override fun invoke(path: Path): Boolean = try {
        System.currentTimeMillis() - Files.getLastModifiedTime(path).toMillis() <= maxAge
    } catch (e: IOException) {
        false
    }
}
