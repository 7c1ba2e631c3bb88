package app.storage

import android.content.Context
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import app.di2.KodeinAwareImpl
import app.sync.AccountManager
import app.sync.InsightCoordinator

/**
 * Index 0 builds an InsightCoordinator and index 1 an AccountManager. The argument must be a
 * NoArgBindingKodein.
 */
class ContextFactory private constructor(val index: Int) : (Any?) -> Any? {
    constructor() : this(0)

    // The context is not kept; this constructor only selects the second variant.
    @Suppress("UNUSED_PARAMETER")
    constructor(context: Context) : this(1)

    override fun invoke(p1: Any?): Any? {
        val kodein = KodeinAwareImpl((p1 as NoArgBindingKodein).container)
        return when (index) {
            0 -> InsightCoordinator(kodein)
            else -> AccountManager(kodein)
        }
    }
}
