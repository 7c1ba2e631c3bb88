package animation

import app.util3.MathUtils
import drawing.Canvas

/**
 * Multi-dimensional implementation for [VectorizedAnimationSpec].
 *
 * Each dimension of an [AnimationVector] is animated by its own float spec, taken by index
 * from [animationSpecs].
 */
internal class VectorizedMultiSpec(
    @JvmField val animationSpecs: VectorizedSpecList
) : VectorizedAnimationSpec {

    /**
     * Every dimension's spec is taken from the list built from this single float spec.
     */
    constructor(spec: FloatSpec) : this(Canvas(spec))

    // Result vectors, created on first use and reused afterwards
    @JvmField
    var valueVector: AnimationVector? = null
    /**
     * The same vector is returned by every getVelocityFromNanos call and overwritten by the next,
     * so callers must copy it to keep it.
     */
    @JvmField
    var velocityVector: AnimationVector? = null
    /**
     * Shared the same way by getEndVelocity calls.
     */
    @JvmField
    var endVelocityVector: AnimationVector? = null

    /** Returns the longest duration among all dimensions. */
    override fun getDurationNanos(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): Long {
        // Starting at zero means a zero-dimension vector yields a duration of 0. With dimensions
        // lasting 300 and 500 nanoseconds, the result is 500.
        var maxDuration = 0L
        // The loop runs over initialValue's dimensions, so targetValue, initialVelocity and
        // animationSpecs must have at least as many entries.
        MathUtils.range(0, initialValue.size).forEach {
            maxDuration = maxOf(
                maxDuration,
                animationSpecs[it].getDurationNanos(
                    initialValue[it], targetValue[it], initialVelocity[it]
                )
            )
        }
        return maxDuration
    }

    /** Return the end velocity for this [VectorizedAnimationSpec]. */
    override fun getEndVelocity(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        // The vector is created from initialVelocity on the first call only. Later calls reuse it
        // regardless of the arguments.
        val velocity = endVelocityVector ?: initialVelocity.newVector().also {
            endVelocityVector = it
        }
        // The loop uses the cached vector's size, not the arguments'. Every call must pass vectors
        // of the same dimension count as the first.
        for (index in 0 until velocity.size) {
            velocity.set(
                animationSpecs[index].getEndVelocity(
                    initialValue[index],
                    targetValue[index],
                    initialVelocity[index]
                ),
                index
            )
        }
        return velocity
    }

    /** Return the velocity at a given playtime for this [VectorizedAnimationSpec]. */
    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        // The vector is created from initialVelocity once, then reused and overwritten on each
        // call.
        val velocity = velocityVector ?: initialVelocity.newVector().also { velocityVector = it }
        for (index in 0 until velocity.size) {
            velocity.set(
                animationSpecs[index].getVelocityFromNanos(
                    playTimeNanos, initialValue[index], targetValue[index], initialVelocity[index]
                ),
                index
            )
        }
        return velocity
    }

    /** Return the value at a given playtime for this [VectorizedAnimationSpec]. */
    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        // The vector is created from initialValue once. Each call overwrites it, so an earlier
        // result changes.
        val value = valueVector ?: initialValue.newVector().also { valueVector = it }
        for (index in 0 until value.size) {
            value.set(
                animationSpecs[index].getValueFromNanos(
                    playTimeNanos, initialValue[index], targetValue[index], initialVelocity[index]
                ),
                index
            )
        }
        return value
    }
}
