package animation

/**
 * Info holding a keyframe's vector value, its easing and its arc mode.
 */
internal data class VectorizedKeyframeSpecElementInfo(
    val vectorValue: AnimationVector,
    val easing: Easing,
    val arcMode: ArcMode
)
