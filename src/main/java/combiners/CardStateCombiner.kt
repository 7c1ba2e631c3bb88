package combiners

import kotlin.coroutines.Continuation

/**
 * The combine step of the scan card's state (ScanCardViewModel's outer combine): the latest value
 * of each of the three flows goes to [reducer], whose result is the card state. It stands for the
 * library's combine lambda that wraps the caller's transform ([completion] is its continuation
 * slot; callers pass null).
 */
class CardStateCombiner(
    private val reducer: suspend (Any?, Any?, Any?) -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?, third: Any?): Any? = reducer(first, second, third)
}
