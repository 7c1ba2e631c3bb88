/*
 * Holds the chosen equipment and assistance value, a list of equipments and fourteen boolean
 * flags. The flags mark which switches, warnings, sections and buttons are checked, shown or
 * hidden. Because it is a data class, it compares, hashes and copies by all seventeen properties,
 * and currentAssistance is compared as its raw Int.
 */
package app.di

import app.equipment.Equipment
import animation.FieldHelper

/**
 * The printed text starts with "Configuration(", the same prefix EquipmentConfiguration uses, so
 * log lines from the two differ only in their field names. equipments prints through
 * List.toString, one element at a time.
 */
data class ScanModeConfiguration(
        val currentEquipment: Equipment,
        val currentAssistance: Int,
        val isAdvancedScanModeSwitchChecked: Boolean,
        val showAdvancedScanModeSwitch: Boolean,
        val isScanAssistChecked: Boolean,
        val showScanAssistSwitch: Boolean,
        val showScanAssistAdapterWarning: Boolean,
        val showScanAssistWarningDevice: Boolean,
        val showAssistanceSection: Boolean,
        val showHandsEquipment: Boolean,
        val isMultiAccount: Boolean,
        val isDoctor: Boolean,
        val hideSoloDuoSolo: Boolean,
        val hideDemoScan: Boolean,
        val hideEquipment: Boolean,
        val equipments: List<Equipment>,
        val hideMoreEquipmentsButton: Boolean
) {
    // currentAssistance is printed by its name, not as a number
    override fun toString(): String =
            "Configuration(currentEquipment=" + currentEquipment + ", currentAssistance=" +
                    FieldHelper.assistanceName(currentAssistance) + ", isAdvancedScanModeSwitchChecked=" +
                    isAdvancedScanModeSwitchChecked + ", showAdvancedScanModeSwitch=" + showAdvancedScanModeSwitch +
                    ", isScanAssistChecked=" + isScanAssistChecked + ", showScanAssistSwitch=" + showScanAssistSwitch +
                    ", showScanAssistAdapterWarning=" + showScanAssistAdapterWarning +
                    ", showScanAssistWarningDevice=" + showScanAssistWarningDevice + ", showAssistanceSection=" +
                    showAssistanceSection + ", showHandsEquipment=" + showHandsEquipment + ", isMultiAccount=" +
                    isMultiAccount + ", isDoctor=" + isDoctor + ", hideSoloDuoSolo=" + hideSoloDuoSolo +
                    ", hideDemoScan=" + hideDemoScan + ", hideEquipment=" + hideEquipment + ", equipments=" +
                    equipments + ", hideMoreEquipmentsButton=" + hideMoreEquipmentsButton + ")"
}
