/*
 * Suspends while the held animatable moves toward the Offset rebuilt from the packed
 * curBackdropOffset, using the shared OffsetAnimationDefaults.offsetSpec.
 */
package app.ui.common

import androidx.compose.animation.core.Animatable
import animation.OffsetVector
import androidx.compose.ui.geometry.Offset as Painter
import kotlinx.coroutines.CoroutineScope

class OffsetStateCollector(
   val stateAnimationValue: Animatable<Painter, OffsetVector>,
   val curBackdropOffset: Long
) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      stateAnimationValue.animateToTarget(Painter(curBackdropOffset), OffsetAnimationDefaults.offsetSpec)
   }
}
