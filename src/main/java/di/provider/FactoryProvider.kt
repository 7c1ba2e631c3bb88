/*
 * Binds a key and scope either to a factory function or to a per-argument map, depending on which
 * constructor ran, and records the choice in kind. provide dispatches on kind. Kind 0 calls the
 * stored function with the context and argument on every call, and any other kind looks the
 * argument up in the map.
 */
package di.provider

import app.di2.BindingContext
import app.dispatch6.Flaggable
import app.logging.DefaultConfig
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.d_2
import com.github.salomonbrys.kodein.h_2
import java.util.concurrent.ConcurrentHashMap

internal class FactoryProvider : Binding {
    private val key : d_2
    private val scope : d_2
    private val provider: Any
    private val kind: Int
    /**
     * In the factory form, provider holds the two-argument function and nothing is cached between
     * calls.
     */
    constructor(key: d_2, scope: d_2, provider: (BindingContext, Any?) -> Any?) {
        this.kind = 0 // FACTORY
        this.key = key
        this.scope = scope
        this.provider = provider
    }
    /**
     * In the multiton form, provider is a fresh concurrent map from argument to stored entry.
     */
    constructor(key: TypeReference<*>, scope: TypeReference<*>) {
        this.kind = 1 // MULTITON
        this.key = key
        this.scope = scope
        this.provider = ConcurrentHashMap<Any?, Any>()
    }
    override fun key() = key

    override fun scope() = scope

    override fun kindName() = if (kind == 0) "factory" else "multiton"

    override fun describe() = Flaggable.describe(this)

    @Suppress("UNCHECKED_CAST")
    override fun provide(context: BindingContext, creator: h_2, o: Any?): Any? {
        return when (kind) {
            0 -> (provider as (BindingContext, Any?) -> Any?).invoke(context, o)
            else -> { // MULTITON
                val _map = provider as ConcurrentHashMap<Any?, Any>
                // A lock-free read is tried first. On a miss, the argument is cast to Class under
                // the map lock, DefaultConfig is stored for it and read back. The first call and
                // later calls therefore return the same entry.
                _map[o] ?: synchronized(_map) {
                    _map[o] ?: run {
                        o as Class<*>
                        _map[o] = DefaultConfig
                        null
                    }
                } ?: _map[o]!!
            }
        }
    }
}
