package app.transform

import dispatch.EntrySequence
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Library code that R8 merged into TransformStage as its stage 0 (the Paging library's
 * cached-flow step: start and completion actions, ui and hint receivers; obfuscated library
 * names), moved out of it unchanged. Nothing in the app creates TransformStage with stage 0
 * (IndexedTransformFlow maps every index n to stage n + 1).
 */
class LibraryTransformStage(
    val downstream: FlowCollector<Any?>,
    val stage: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (stage) {
            0 -> {
                val input = value as LabelClickListener
                val upstream = input.cache.downstreamFlow as Flow<*>
                val startAction = StartAction(input, null)
                // The start action is attached before the completion action, so completion wraps
                // the flow that already has the start step.
                val withStart = Vf.F_2(startAction, upstream)
                val completionAction = CompletionAction(input, null)
                val withCompletion = Vf.D_2(withStart, completionAction)
                val source = input.source
                val uiReceiver = source.uiReceiver
                val cachedEvent = EntrySequence(14, input)
                val hintReceiver = source.hintReceiver
                downstream.emit(FlowChain(withCompletion, uiReceiver, hintReceiver, cachedEvent))
            }
            else -> throw IllegalArgumentException("No stage $stage")
        }
    }
}
