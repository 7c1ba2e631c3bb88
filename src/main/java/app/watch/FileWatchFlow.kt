@file:JvmName("FileWatchFlow")

package app.watch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.io.File

/** Unit at once and then on each change of [file] that [mask] selects; see [watchStart]. */
fun fileChangeFlow(file: File, mask: Int): Flow<Unit> = callbackFlow { watchStart(this, file, mask, null) }
