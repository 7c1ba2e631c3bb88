package support

import app.data.BadgeEventCollector
import buffers.SharedFlowBuffer

// Functions of the merged FilamentHelpers file that nothing calls, moved out of it unchanged; they
// name classes in no file.
fun isDebugBuild(): Boolean = DebugState.enabled

fun createDefaultLocalCache() = SharedFlowBuffer(2, BadgeEventCollector(2, null))
