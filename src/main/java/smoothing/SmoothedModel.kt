package smoothing

/**
 * A model together with the smoother of its per-frame results. [initial], when given, fills the
 * smoother's history so that early frames lean towards it.
 */
class SmoothedModel<M, V>(val model: M, initial: V? = null) {
    val smoother: Smoother<V> = Smoother(initial)
}

/**
 * Majority vote over the last [size] results: the most frequent value wins, and a tie goes to the
 * most recent of the tied values. A value that changes every frame (a box, a pair of angles)
 * therefore passes through as it is.
 */
class Smoother<V>(initial: V?, private val size: Int = 5) {
    private val history = ArrayDeque<V>()

    init {
        if (initial != null) repeat(size) { history.addLast(initial) }
    }

    fun smooth(value: V): V {
        history.addLast(value)
        while (history.size > size) history.removeFirst()
        val counts = history.groupingBy { it }.eachCount()
        val best = counts.values.max()
        return history.last { counts[it] == best }
    }
}
