package ranking

/**
 * Scores a candidate (a codec for a format, in CallbackDispatcher); SwitchComparator's last kind
 * orders candidates by it.
 */
interface ScoreFunction {
    fun score(candidate: Any?): Int
}
