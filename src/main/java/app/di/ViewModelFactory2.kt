/*
 * Adapts a three-argument factory to a two-argument call by unpacking nested pairs, with caseIndex
 * choosing the unpacking. Every handled case expects p1 to be a BindingKodein or null, and p2 to
 * be Pair(application, Pair(id, extra)). It then calls factory(application, id, extra) and casts
 * the result to ViewModel?. Only the check on extra varies: an Int, a ListItem, a List, a Triple,
 * a Pair, a nullable PatientIdentity, or no check at all. Indices 0 to 18 are handled, and any
 * other index throws IllegalArgumentException naming the index.
 */
package app.di

import android.app.Application
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein
import kotlin.jvm.internal.Lambda

/**
 * Lambda(2) reports arity two, matching invoke(p1, p2). factory and caseIndex are fixed at
 * construction, so each instance always takes the same branch.
 */
class ViewModelFactory2(val factory: Function3<Any?, Any?, Any?, Any?>, val caseIndex: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Casts run from outer to inner, so the first mismatch throws ClassCastException and the
     * factory is never called. Each case returns directly, so none falls through to the next.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // p1 must be the BindingKodein or null. Any other type throws here, before
                // p2 is read.
                val scope = p1 as BindingKodein?
                val pair = p2 as Pair<*, *>
                // A null application passes through unchanged; whether the factory accepts it is
                // up to the factory.
                val application = pair.component1() as Application?
                val pair1 = pair.component2() as Pair<*, *>
                // For example, p2 = Pair(app, Pair(7, 2)) gives factory(app, 7, 2). The id may be
                // null, but the extra Int may not: a null there throws before the factory runs.
                val int1 = pair1.component1() as Int?
                val int2 = pair1.component2() as Int
                // Whatever the factory returns must be a ViewModel or null, or this cast throws.
                return factory.invoke(application, int1, int2) as ViewModel?
            }
            // Indices 1, 2, 3, 8 and 16 repeat index 0 exactly, with a nullable Int id and a
            // non-null Int extra, and the same check on p1.
            1 -> {
                val scope = p1 as BindingKodein?
                val pair = p2 as Pair<*, *>
                val application = pair.component1() as Application?
                val pair1 = pair.component2() as Pair<*, *>
                val int1 = pair1.component1() as Int?
                val int2 = pair1.component2() as Int
                return factory.invoke(application, int1, int2) as ViewModel?
            }
            2 -> {
                val scope = p1 as BindingKodein?
                val pair = p2 as Pair<*, *>
                val application = pair.component1() as Application?
                val pair1 = pair.component2() as Pair<*, *>
                val int1 = pair1.component1() as Int?
                val int2 = pair1.component2() as Int
                return factory.invoke(application, int1, int2) as ViewModel?
            }
            3 -> {
                val scope = p1 as BindingKodein?
                val pair = p2 as Pair<*, *>
                val application = pair.component1() as Application?
                val pair1 = pair.component2() as Pair<*, *>
                val int1 = pair1.component1() as Int?
                val int2 = pair1.component2() as Int
                return factory.invoke(application, int1, int2) as ViewModel?
            }
            // The extra must be a non-null ListItem, so a null throws here, unlike the nullable
            // PatientIdentity of index 13.
            4 -> {
                val scope = p1 as BindingKodein?
                val pair = p2 as Pair<*, *>
                val application = pair.component1() as Application?
                val pair1 = pair.component2() as Pair<*, *>
                val int1 = pair1.component1() as Int?
                val listItem = pair1.component2() as app.events.ListItem
                return factory.invoke(application, int1, listItem) as ViewModel?
            }
            // Only the outer List type is checked; its elements reach the factory unchecked.
            5 -> {
                val scope = p1 as BindingKodein?
                val pair = p2 as Pair<*, *>
                val application = pair.component1() as Application?
                val pair1 = pair.component2() as Pair<*, *>
                val int1 = pair1.component1() as Int?
                val list = pair1.component2() as List<*>
                return factory.invoke(application, int1, list) as ViewModel?
            }
            // Indices 6 and 7 require a Triple, and its three members are left for the factory to
            // check.
            6 -> {
                val scope = p1 as BindingKodein?
                val pair = p2 as Pair<*, *>
                val application = pair.component1() as Application?
                val pair1 = pair.component2() as Pair<*, *>
                val int1 = pair1.component1() as Int?
                val triple = pair1.component2() as Triple<*, *, *>
                return factory.invoke(application, int1, triple) as ViewModel?
            }
            7 -> {
                val scope = p1 as BindingKodein?
                val pair = p2 as Pair<*, *>
                val application = pair.component1() as Application?
                val pair1 = pair.component2() as Pair<*, *>
                val int1 = pair1.component1() as Int?
                val triple = pair1.component2() as Triple<*, *, *>
                return factory.invoke(application, int1, triple) as ViewModel?
            }
            8 -> {
                val scope = p1 as BindingKodein?
                val pair = p2 as Pair<*, *>
                val application = pair.component1() as Application?
                val pair1 = pair.component2() as Pair<*, *>
                val int1 = pair1.component1() as Int?
                val int2 = pair1.component2() as Int
                return factory.invoke(application, int1, int2) as ViewModel?
            }
            // Indices 9 and 11 require a Pair. If factory is an ObjectFactory at index 4, then p2
            // = Pair(app, Pair(3, Pair(5, 9))) calls factory(app, 3, Pair(5, 9)), which builds
            // AttachmentDetailViewModel(app, 3, 5, 9L).
            9 -> {
                val scope = p1 as BindingKodein?
                val pair = p2 as Pair<*, *>
                val application = pair.component1() as Application?
                val pair1 = pair.component2() as Pair<*, *>
                val int1 = pair1.component1() as Int?
                val pair2 = pair1.component2() as Pair<*, *>
                return factory.invoke(application, int1, pair2) as ViewModel?
            }
            // Here the extra is passed with no type check, so any value, null included, reaches
            // the factory. Indices 12, 14, 15, 17 and 18 do the same.
            10 -> {
                val scope = p1 as BindingKodein?
                val pair = p2 as Pair<*, *>
                val application = pair.component1() as Application?
                val pair1 = pair.component2() as Pair<*, *>
                val int1 = pair1.component1() as Int?
                val pair2 = pair1.component2()
                return factory.invoke(application, int1, pair2) as ViewModel?
            }
            11 -> {
                val scope = p1 as BindingKodein?
                val pair = p2 as Pair<*, *>
                val application = pair.component1() as Application?
                val pair1 = pair.component2() as Pair<*, *>
                val int1 = pair1.component1() as Int?
                val pair2 = pair1.component2() as Pair<*, *>
                return factory.invoke(application, int1, pair2) as ViewModel?
            }
            12 -> {
                val scope = p1 as BindingKodein?
                val pair = p2 as Pair<*, *>
                val application = pair.component1() as Application?
                val pair1 = pair.component2() as Pair<*, *>
                val int1 = pair1.component1() as Int?
                val obj = pair1.component2()
                return factory.invoke(application, int1, obj) as ViewModel?
            }
            // A null PatientIdentity is allowed as the extra, but any other type throws.
            13 -> {
                val scope = p1 as BindingKodein?
                val pair = p2 as Pair<*, *>
                val application = pair.component1() as Application?
                val pair1 = pair.component2() as Pair<*, *>
                val int1 = pair1.component1() as Int?
                val patientIdentity = pair1.component2() as app.model.PatientIdentity?
                return factory.invoke(application, int1, patientIdentity) as ViewModel?
            }
            14 -> {
                val scope = p1 as BindingKodein?
                val pair = p2 as Pair<*, *>
                val application = pair.component1() as Application?
                val pair1 = pair.component2() as Pair<*, *>
                val int1 = pair1.component1() as Int?
                val obj = pair1.component2()
                return factory.invoke(application, int1, obj) as ViewModel?
            }
            15 -> {
                val scope = p1 as BindingKodein?
                val pair = p2 as Pair<*, *>
                val application = pair.component1() as Application?
                val pair1 = pair.component2() as Pair<*, *>
                val int1 = pair1.component1() as Int?
                val obj = pair1.component2()
                return factory.invoke(application, int1, obj) as ViewModel?
            }
            16 -> {
                val scope = p1 as BindingKodein?
                val pair = p2 as Pair<*, *>
                val application = pair.component1() as Application?
                val pair1 = pair.component2() as Pair<*, *>
                val int1 = pair1.component1() as Int?
                val int2 = pair1.component2() as Int
                return factory.invoke(application, int1, int2) as ViewModel?
            }
            17 -> {
                val scope = p1 as BindingKodein?
                val pair = p2 as Pair<*, *>
                val application = pair.component1() as Application?
                val pair1 = pair.component2() as Pair<*, *>
                val int1 = pair1.component1() as Int?
                val obj = pair1.component2()
                return factory.invoke(application, int1, obj) as ViewModel?
            }
            18 -> {
                val scope = p1 as BindingKodein?
                val pair = p2 as Pair<*, *>
                val application = pair.component1() as Application?
                val pair1 = pair.component2() as Pair<*, *>
                val int1 = pair1.component1() as Int?
                val obj = pair1.component2()
                return factory.invoke(application, int1, obj) as ViewModel?
            }
            // The Compose content kind (any other index) moved to LibraryViewModelFactory2.
            else -> throw IllegalArgumentException("ViewModelFactory2 index $caseIndex")
        }
    }
}
