package app.lazyref

/** A lazily read value handed to Java and coroutine code, read through [get]. */
class LazyRef(private val lazy: Lazy<Any?>) {
    companion object {
        @JvmStatic
        fun get(ref: LazyRef): Any? = ref.lazy.value
    }
}
