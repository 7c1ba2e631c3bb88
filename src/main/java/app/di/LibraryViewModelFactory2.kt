package app.di

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import ui.ContentScopeInstance

/**
 * The library kind of ViewModelFactory2's merged body (any index above 18), moved here unchanged:
 * Compose content called with its scope, the composer and flags. No project code creates it.
 */
class LibraryViewModelFactory2(val factory: Function3<Any?, Any?, Any?, Any?>, val caseIndex: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            else -> {
                // p1 must be a Composer; p2 holds the change flags as a Number.
                val p = p1 as Composer
                // Skip the content when nothing changed and the composer allows skipping
                if (((p2 as Number).toInt() and 3) == 2 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // The content always gets the fixed flags value 6, whatever p2 held.
                    factory.invoke(ContentScopeInstance, p, 6)
                }
                // The content path produces no value, so Unit is returned.
                return Unit
            }
        }
    }
}
