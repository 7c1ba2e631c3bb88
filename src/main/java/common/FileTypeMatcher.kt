package common

import app.util3.TraceUtils
import java.io.File

/** Whether a file to attach is of one of the given attachment kinds (MessageDoctorViewModel). */
object FileTypeMatcher {
    /** True when the file's type is among [types] and lists the file's extension (TraceUtils). */
    fun matchesAny(file: File, types: List<*>): Boolean = TraceUtils.matchesExtensionIn(file, types)
}
