/*
 * Exposes a given KodeinContainer through the Kodein interface, with Instance calling the provider
 * bound to a type and tag, and Factory returning the factory keyed by argument type, tag and
 * result type.
 */
package app.di2

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinContainer
import com.github.salomonbrys.kodein.TypeToken

open class KodeinAwareImpl(@JvmField val baseContainer: KodeinContainer) : Kodein {
    /**
     * The lazy delegate just returns baseContainer on first access.
     */
    final override val container: KodeinContainer by lazy {
        baseContainer
    }

    final override fun <A, T : Any> Factory(type: TypeToken<out A>, argType: TypeToken<T>, tag: Any?): (A) -> T {
        val container = this.container
        val key = Kodein.Key(Kodein.Bind(argType, tag), type)
        @Suppress("UNCHECKED_CAST")
        return container.nonNullFactory(key) as (A) -> T
    }

    final override fun <T : Any> Instance(type: TypeToken<T>, tag: Any?): T {
        @Suppress("UNCHECKED_CAST")
        return container.nonNullProvider(Kodein.Bind(type, tag)).invoke() as T
    }

    final override val kodein: Kodein get() = this
}
