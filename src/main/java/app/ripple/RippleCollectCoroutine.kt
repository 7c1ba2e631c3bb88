/*
 * Suspends while collecting interaction events from the node's D0, cast to InteractionHub, through
 * a LibraryFlowStepCollector built from node, 3 and scope.
 */
package app.ripple

import app.dispatch2.LibraryFlowStepCollector
import interaction.InteractionHub
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ripple.RippleNode

class RippleCollectCoroutine(private val node: RippleNode) {
    suspend fun invoke(scope: CoroutineScope) {
        (node.D0 as InteractionHub).events.collect(LibraryFlowStepCollector(node, 3, scope)
        )
    }
}
