/*
 * Returns the same stored file on every call, whatever the kind.
 */
package app.camera3

import java.io.File

class FileSupplier(
    private val kind: Int,
    private val file: File,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> file
            else -> file
        }
    }
}
