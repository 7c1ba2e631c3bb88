package app.catalog

import app.equipment.Equipment

/**
 * The scan equipment this app supports: every kind but None.
 */
object EquipmentCatalog {
    @JvmStatic
    fun available(): Set<Equipment> = Equipment.values().filter { it != Equipment.None }.toSet()
}
