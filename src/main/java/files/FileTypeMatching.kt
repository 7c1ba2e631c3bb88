package files

import app.util3.TraceUtils
import java.io.File

/** True when the file's type is one of [types] and lists the file's extension (TraceUtils). */
fun File.matchesExtensionIn(types: List<*>): Boolean = TraceUtils.matchesExtensionIn(this, types)
