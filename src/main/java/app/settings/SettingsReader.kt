package app.settings

import app.equipment.Equipment
import app.model.ScanType

/**
 * Reads settings derived from the equipment the practice makes available per scan type.
 */
object SettingsReader {
    /**
     * True when any scan type offers the Scanbox.
     */
    fun isScanboxEnabled(availableEquipment: Map<ScanType, List<Equipment>>): Boolean =
        availableEquipment.values.any { Equipment.Scanbox in it }
}
