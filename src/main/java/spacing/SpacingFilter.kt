package spacing

/**
 * Smooths the jaw spacing over the last [windowSize] frames; [initial] is the value the window
 * starts from.
 */
class SpacingFilter(windowSize: Int, initial: Byte) {
    val filter = MovingAverage(windowSize, initial.toFloat())
}

class MovingAverage(private val windowSize: Int, initial: Float) {
    private val values = ArrayDeque<Float>().apply { addLast(initial) }

    /** Adds [value] and returns the mean of the window. */
    fun update(value: Float): Float {
        values.addLast(value)
        while (values.size > windowSize) values.removeFirst()
        return values.average().toFloat()
    }
}
