package animation

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.ArcMode
import androidx.compose.animation.core.Easing

/**
 * Info holding a keyframe's vector value, its easing and its arc mode.
 */
@OptIn(androidx.compose.animation.core.ExperimentalAnimationSpecApi::class)
internal data class VectorizedKeyframeSpecElementInfo(
    val vectorValue: AnimationVector,
    val easing: Easing,
    val arcMode: ArcMode
)
