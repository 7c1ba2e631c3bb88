/*
 * Stores a scan's equipment and assistance as strings and rebuilds a ScanModeConfig from them on
 * demand.
 */
package app.db

import animation.FieldHelper
import app.capture.ScanModeConfig
import app.equipment.Equipment

data class DBScanConfig(
    @JvmField val equipment: String,
    @JvmField val assistance: String,
) {
    // A stored None equipment falls back to the given one.
    fun resolve(fallbackEquipment: Equipment): ScanModeConfig {
        // valueOf throws IllegalArgumentException if the stored name matches no Equipment
        // constant.
        val equipment = Equipment.valueOf(equipment)
        // A stored None with a non-None fallback takes the fallback. Any other stored value is
        // kept as it is, whatever the fallback.
        val equipment2 = if (equipment == Equipment.None && fallbackEquipment != Equipment.None) {
            fallbackEquipment
        } else {
            equipment
        }
        return ScanModeConfig(
            equipment2,
            FieldHelper.parseAssistance(assistance),
        )
    }
}
