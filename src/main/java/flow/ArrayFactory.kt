package flow

import app.flow2.MessageAttachmentDownload
import app.viewmodel.ScanNodeBase
import kotlinx.coroutines.flow.Flow

/** Creates an empty array sized to the number of flows, typed by [kind]. */
class ArrayFactory(
    private val flows: Array<Flow<*>>,
    private val kind: Int
) : () -> Any {
    /**
     * Every slot is null and the length is flows.size; any kind outside 0 to 3 gives a
     * ScanNodeBase array.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> arrayOfNulls<FlowState>(flows.size)
            1 -> arrayOfNulls<Any>(flows.size)
            2 -> arrayOfNulls<MessageAttachmentDownload>(flows.size)
            3 -> arrayOfNulls<Boolean>(flows.size)
            else -> arrayOfNulls<ScanNodeBase>(flows.size)
        }
    }
}
