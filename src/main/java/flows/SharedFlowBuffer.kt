package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * A cold flow whose values [block] emits each time it is collected (the flow { } builder, as
 * OptionsFragment builds its menu flow from MenuItemsLoader); [arity] is the block's parameter
 * count with its continuation (2).
 */
class SharedFlowBuffer(
    val arity: Int,
    private val block: suspend (FlowCollector<Any?>) -> Unit,
) : Flow<Any?> by flow({ block(this) })
