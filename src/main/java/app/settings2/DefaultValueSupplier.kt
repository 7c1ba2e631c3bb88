/*
 * Zero-argument suppliers of default preference values, with one companion instance for each index
 * 0 to 8 and the value chosen by a when on index. Indexes 1 and 2 depend on whether the equipment
 * catalog offers a cheek retractor, index 5 gives a new random UUID on every call, and the rest
 * give false or an empty string.
 */
package app.settings2

import app.catalog.EquipmentCatalog
import app.equipment.Equipment
import java.util.UUID
import kotlin.jvm.internal.Lambda

class DefaultValueSupplier(arity: Int, val index: Int) : Lambda<Any?>(arity), () -> Any? {
    companion object {
        @JvmField val FALSE_VALUE = DefaultValueSupplier(0, 0)
        @JvmField val HYBRID_OR_SCANBOX_VALUE = DefaultValueSupplier(0, 1)
        @JvmField val TRUE_COMBINATION_VALUE = DefaultValueSupplier(0, 2)
        @JvmField val EMPTY_VALUE_3 = DefaultValueSupplier(0, 3)
        @JvmField val EMPTY_VALUE_4 = DefaultValueSupplier(0, 4)
        @JvmField val EMPTY_VALUE_5 = DefaultValueSupplier(0, 5)
        @JvmField val EMPTY_VALUE_6 = DefaultValueSupplier(0, 6)
        @JvmField val EMPTY_VALUE_7 = DefaultValueSupplier(0, 7)
        @JvmField val EMPTY_VALUE_8 = DefaultValueSupplier(0, 8)
    }

    override fun invoke(): Any? {
        return when (index) {
            0 -> false
            // The catalog is read on each call, so the result follows what is available at that
            // moment.
            1 -> if (!EquipmentCatalog.available().contains(Equipment.CheekRetractor)) "scanbox" else "hybrid"
            2 -> if (!EquipmentCatalog.available().contains(Equipment.CheekRetractor)) "true_true_true" else "true_false_true"
            3 -> ""
            4 -> ""
            5 -> UUID.randomUUID().toString()
            6 -> ""
            7 -> ""
            else -> ""
        }
    }
}
