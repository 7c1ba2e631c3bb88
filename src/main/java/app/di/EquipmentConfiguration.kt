/*
 * Bundles the equipment, assistance value, aligner counts, patient name, optional image and
 * product, and display flags into one immutable value, whose toString prints every field in
 * declaration order.
 */
package app.di

import app.equipment.Equipment
import app.model.HealthService
import app.model.ImageInfo
import animation.FieldHelper

/**
 * Equality, hashCode and copy still use the raw duo Int; only toString maps it. A null image or
 * upfrontProduct prints as null.
 */
data class EquipmentConfiguration(
        val equipment: Equipment,
        val duo: Int,
        val alignerNumber: Int,
        val alignerMax: Int,
        val patientName: String,
        val image: ImageInfo?,
        val hideSwitchUser: Boolean,
        val hideSoundCheck: Boolean,
        val forcePhotoMode: Boolean,
        val isGuardianMode: Boolean,
        val showEquipmentChoice: Boolean,
        val upfrontProduct: HealthService?
) {
    // duo is printed by its name, not as a number
    override fun toString(): String =
            "Configuration(equipment=" + equipment + ", duo=" + FieldHelper.assistanceName(duo) + ", alignerNumber=" +
                    alignerNumber + ", alignerMax=" + alignerMax + ", patientName=" + patientName + ", image=" + image +
                    ", hideSwitchUser=" + hideSwitchUser + ", hideSoundCheck=" + hideSoundCheck + ", forcePhotoMode=" +
                    forcePhotoMode + ", isGuardianMode=" + isGuardianMode + ", showEquipmentChoice=" +
                    showEquipmentChoice + ", upfrontProduct=" + upfrontProduct + ")"
}
