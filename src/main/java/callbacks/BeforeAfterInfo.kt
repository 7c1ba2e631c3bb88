package callbacks

import android.os.FileObserver
import app.logging.ClinicLogger
import kotlinx.coroutines.channels.ProducerScope
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * What a FileChangeObserver works with: the watched [file], the [scope] of the flow it feeds, the
 * holder [ref] of the observer currently watching and the event [mask] a replacement observer uses.
 * [logger] comes from the caller of watchStart; kind tells the shapes of this holder apart.
 */
class BeforeAfterInfo(
    @JvmField val logger: ClinicLogger?,
    @JvmField val file: File,
    @JvmField val scope: ProducerScope<Unit>,
    @JvmField val ref: Ref.ObjectRef<FileObserver?>,
    @JvmField val mask: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int,
)
