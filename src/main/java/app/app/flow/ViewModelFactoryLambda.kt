/*
 * Adapts a three-argument factory block to a two-argument call shape, so it can build a ViewModel
 * from a BindingKodein receiver and a nested Pair of arguments. Each call unpacks p2 as
 * (Application, (key, extra)) and passes those three values to block. caseIndex picks the casts
 * used on the unpacked values, mainly on the third one. The block's result is returned cast to
 * ViewModel?, so block must return null or a ViewModel.
 */
package app.flow

import android.app.Application
import androidx.lifecycle.ViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein
import app.milestone.BadgeState
import app.milestone.BadgeStateEvent
import app.model.PatientIdentity
import kotlin.jvm.internal.Lambda

/**
 * block receives the three unpacked values in order; caseIndex is fixed at construction and
 * decides which branch of invoke runs on every call. Lambda(2) declares arity 2, matching
 * Function2.
 */
class ViewModelFactoryLambda(
    val block: Function3<Any?, Any?, Any?, Any?>,
    val caseIndex: Int
    ) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * In every branch p1 is cast to BindingKodein? before p2 is unpacked, so a non-null p1 of
     * another type throws even though block never receives it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            // In these cases the third value is passed through uncast, so block must accept
            // whatever type the caller put there.
            3, 4, 5, 6, 7, 8, 10, 11, 18, 20, 21 -> {
                // p1 must be null or a BindingKodein, or this cast throws. p2 must be a
                // Pair whose second element is also a Pair.
                val caseIndex7 = p1 as BindingKodein?
                val binders = p2 as Pair<*, *>
                val caseIndex8 = binders.first as Application?
                val caseIndex9 = binders.second as Pair<*, *>
                val binders2 = caseIndex9.first as PatientIdentity?
                return block.invoke(caseIndex8, binders2, caseIndex9.second) as ViewModel?
            }
            9 -> {
                val caseIndex10 = p1 as BindingKodein?
                val binders3 = p2 as Pair<*, *>
                val caseIndex11 = binders3.first as Application?
                val caseIndex12 = binders3.second as Pair<*, *>
                val binders4 = caseIndex12.first as PatientIdentity?
                val o = caseIndex12.second
                // This cast is to a non-null Boolean, so a null third value throws here rather
                // than reaching block.
                val apply = o as Boolean
                return block.invoke(caseIndex11, binders4, apply) as ViewModel?
            }
            12 -> {
                val caseIndex13 = p1 as BindingKodein?
                val binders5 = p2 as Pair<*, *>
                val caseIndex14 = binders5.first as Application?
                val caseIndex15 = binders5.second as Pair<*, *>
                val binders6 = caseIndex15.first as PatientIdentity?
                val o2 = caseIndex15.second
                // Example: with caseIndex 12 and p2 = Pair(app, Pair(identity, 3)), block is
                // called as block(app, identity, 3); a Long or null in place of 3 throws instead.
                val apply2 = o2 as Int
                return block.invoke(caseIndex14, binders6, apply2) as ViewModel?
            }
            13 -> {
                val caseIndex16 = p1 as BindingKodein?
                val binders7 = p2 as Pair<*, *>
                val caseIndex17 = binders7.first as Application?
                val caseIndex18 = binders7.second as Pair<*, *>
                val binders8 = caseIndex18.first as PatientIdentity?
                val o3 = caseIndex18.second
                val apply3 = o3 as BadgeState
                return block.invoke(caseIndex17, binders8, apply3) as ViewModel?
            }
            14 -> {
                val caseIndex19 = p1 as BindingKodein?
                val binders9 = p2 as Pair<*, *>
                val caseIndex20 = binders9.first as Application?
                val caseIndex21 = binders9.second as Pair<*, *>
                val binders10 = caseIndex21.first as PatientIdentity?
                val o4 = caseIndex21.second
                val apply4 = o4 as BadgeStateEvent
                return block.invoke(caseIndex20, binders10, apply4) as ViewModel?
            }
            // Indices 15 and 16 take the same path as 13: a non-null BadgeState is required as the
            // third value.
            15, 16 -> {
                val caseIndex22 = p1 as BindingKodein?
                val binders11 = p2 as Pair<*, *>
                val caseIndex23 = binders11.first as Application?
                val caseIndex24 = binders11.second as Pair<*, *>
                val binders12 = caseIndex24.first as PatientIdentity?
                val o5 = caseIndex24.second
                val apply5 = o5 as BadgeState
                return block.invoke(caseIndex23, binders12, apply5) as ViewModel?
            }
            17 -> {
                val caseIndex25 = p1 as BindingKodein?
                val binders13 = p2 as Pair<*, *>
                val caseIndex26 = binders13.first as Application?
                val caseIndex27 = binders13.second as Pair<*, *>
                val binders14 = caseIndex27.first as PatientIdentity?
                val o6 = caseIndex27.second
                // Because of type erasure this cast only checks that the value is a Pair; wrong
                // element types are not caught here and surface later, where block reads them.
                val apply6 = o6 as Pair<Boolean, Boolean>
                return block.invoke(caseIndex26, binders14, apply6) as ViewModel?
            }
            19 -> {
                val caseIndex28 = p1 as BindingKodein?
                val binders15 = p2 as Pair<*, *>
                val caseIndex29 = binders15.first as Application?
                val caseIndex30 = binders15.second as Pair<*, *>
                val binders16 = caseIndex30.first as PatientIdentity?
                val o7 = caseIndex30.second
                val apply7 = o7 as Pair<String, Boolean>
                return block.invoke(caseIndex29, binders16, apply7) as ViewModel?
            }
            // These cases read the middle value as Int? instead of PatientIdentity?, and pass the
            // third value uncast.
            22, 23, 24, 25, 26, 27, 28 -> {
                val caseIndex31 = p1 as BindingKodein?
                val binders17 = p2 as Pair<*, *>
                val caseIndex32 = binders17.first as Application?
                val caseIndex33 = binders17.second as Pair<*, *>
                val binders18 = caseIndex33.first as Int?
                return block.invoke(caseIndex32, binders18, caseIndex33.second) as ViewModel?
            }
            else -> {
                // Every index not listed above, including negatives, lands here and is handled
                // exactly like 22 to 28.
                val caseIndex34 = p1 as BindingKodein?
                val binders19 = p2 as Pair<*, *>
                val caseIndex35 = binders19.first as Application?
                val caseIndex36 = binders19.second as Pair<*, *>
                val binders20 = caseIndex36.first as Int?
                return block.invoke(caseIndex35, binders20, caseIndex36.second) as ViewModel?
            }
        }
    }
}
