/*
 * Maps a Filterable to the simple name of its runtime class; INSTANCE is one shared instance,
 * since the mapper holds no state.
 */
package flow

import app.dispatch2.Filterable

class SimpleNameMapper : (Filterable) -> Any {
    override fun invoke(item: Filterable): Any {
        return item::class.java.simpleName

    }

    companion object {
        @JvmField
        val INSTANCE = SimpleNameMapper()
    }

}
