package lambdas

/**
 * The step of a two-flow combine (CombinedFlow hands it the latest value of each flow): it pairs
 * them in the order the flows were given, as the scan detail readers (MappingFlow modes 0 and 1)
 * take them apart. [arity] is the step's parameter count with its continuation (3).
 */
class SharedFlowBuffer(val arity: Int, val kind: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? = Pair(first, second)
}
