package app.di

import app.equipment.Equipment
import app.flow2.PrescanPresenterImpl
import app.model.PatientIdentity
import kotlin.jvm.internal.Lambda

// Creates the prescan presenter; kind 0 passes false, any other kind true.
class CaptureFilterFactory(list: List<Equipment>, map: LinkedHashMap<Any?, Any?>, i: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    @JvmField
    val kind: Int = i

    @JvmField
    val asKotlinJsTypeSafe: List<Equipment> = list

    @JvmField
    val itemMap: Map<Any?, Any?> = map

    /**
     * p1 is never read. p2 must be a Pair holding a Dismissible first and a PatientIdentity
     * second.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val pair = p2 as Pair<*, *>
        val dismissible = pair.first as Dismissible
        val patientIdentity = pair.second as PatientIdentity
        val list = asKotlinJsTypeSafe
        // True when neither a cheek retractor nor a scanbox is available.
        val withoutAccessory = !list.contains(Equipment.CheekRetractor) && !list.contains(Equipment.Scanbox)
        return when (kind) {
            0 -> PrescanPresenterImpl(dismissible, patientIdentity, false, withoutAccessory, itemMap as LinkedHashMap<Any?, Any?>)
            else -> PrescanPresenterImpl(dismissible, patientIdentity, true, withoutAccessory, itemMap as LinkedHashMap<Any?, Any?>)
        }
    }
}
