/*
 * Reads the slot's state through a snapshot flow and hands each emitted value to a step collector
 * bound to the offset animatable and the calling scope.
 */
package app.ui.common

import androidx.compose.animation.core.Animatable
import animation.OffsetVector
import androidx.compose.ui.geometry.Offset as Painter
import app.dispatch2.LibraryFlowStepCollector
import handlers.StateReader
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.snapshotFlow
import runtime.ModifierSlot

class BelnoLinCoroutine(
   val belnoLinState: ModifierSlot,
   val stateAnimationValue: Animatable<Painter, OffsetVector>
) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      // snapshotFlow reruns the reader whenever snapshot state it read changes, and emits only
      // results that differ from the previous one.
      val offsets = snapshotFlow(StateReader(belnoLinState, 2))
      offsets.collect(LibraryFlowStepCollector(stateAnimationValue, 1, scope))
   }
}
