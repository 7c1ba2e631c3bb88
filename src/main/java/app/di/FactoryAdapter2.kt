/*
 * Wraps a one-argument action as a two-argument function whose behavior caseIndex selects.
 */
package app.di

import android.app.Application
import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda

class FactoryAdapter2(val action: Function1<Any?, Any?>, val caseIndex: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> action.invoke(p1 as Application?) as ViewModel?

        1 -> action.invoke(p1 as Application?) as ViewModel?

        else -> {
            // For any index but 0 and 1, p1 must be a MutableIterator. After action(p2) returns,
            // remove() drops the element the iterator last returned.
            val iterator = p1 as MutableIterator<*>
            action.invoke(p2)
            iterator.remove()
            Unit
        }
    }
}
