package lazy

/**
 * A value that its initializer computes on the first read, once (synchronized), and then keeps:
 * the Java callers' form of Kotlin's lazy { }.
 */
class LazyValue(initializer: () -> Any?) : Lazy<Any?> by kotlin.lazy(initializer)
