package app.di2

import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.e_2
import com.github.salomonbrys.kodein.h_2
import com.github.salomonbrys.kodein.i_2
import com.github.salomonbrys.kodein.r_2

open class KodeinAwareImpl(@JvmField val baseContainer: KodeinContainer) : i_2 {
    final override val container: KodeinContainer by lazy {
        baseContainer
    }

    final override fun <A, T : Any> D(type: TypeReference<T>, argType: TypeReference<A>, tag: String?): (A) -> T {
        val container = this.container
        // The argument type and tag both form the lookup key. A failed lookup throws rather than
        // returning null, and the cast checks no type arguments.
        val key = h_2(e_2(argType, tag), type)
        @Suppress("UNCHECKED_CAST")
        return (container.b(key) ?: throw r_2.e(container, key, "factory")) as (A) -> T
    }

    /**
     * An unchecked cast means a wrongly typed binding fails at the caller, not here.
     */
    final override fun <T : Any> i(type: TypeReference<T>, tag: String?): T {
        @Suppress("UNCHECKED_CAST")
        return container.d(e_2(type, tag)).invoke() as T
    }

    final override fun x0(): i_2 = this
}
