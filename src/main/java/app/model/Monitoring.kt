/*
 * Holds a treatment monitoring record of dates, step lists, make and code fields for MD and MX,
 * and product data. The appliance kind is kept twice, as nullable ApplianceType values and as
 * integer codes. The has… checks test both forms, pairing code 1 with ALIGNER, 2 with REMOVABLE
 * and 3 with the buccal types. hashCode and toString are written out so the integer codes hash
 * through EnumHashes and print by name, while equals stays the generated data-class one.
 */
package app.model

import app.domain.user.Codecs as EnumNames
import app.util3.hashCombineBoolean
import java.util.Date
import util.EnumHashes

data class Monitoring
    (@JvmField val start: Date?, @JvmField val end: Date?, @JvmField val resumingAfterPauseDate: Date?, @JvmField val imageSteps: List<*>?,
    @JvmField val hybridSteps: List<*>?, @JvmField val makeMD: ApplianceType?, @JvmField val makeMX: ApplianceType?, @JvmField val applianceTypeMD: Int,
    @JvmField val applianceTypeMX: Int, @JvmField val isGoLive: Boolean, @JvmField val product: Product?, @JvmField val showDueDate: Boolean,
    @JvmField val dueDate: Date?, @JvmField val status: Int, @JvmField val pauseDate: Date?, @JvmField val upfrontProduct: HealthService?)
{
    // True if either make is ALIGNER or either applianceType code is 1.
    fun hasAligner(): Boolean {
        val aligner = ApplianceType.ALIGNER
        return this.makeMD == aligner || this.makeMX == aligner || this.applianceTypeMX == 1 || this.applianceTypeMD == 1
    }

    // z stays true unless every check fails, so the result is true for an aligner or a removable
    // appliance, by make or by code 1 or 2, on either side.
    fun hasAlignerOrRemovableTreatment(): Boolean {
        val aligner = ApplianceType.ALIGNER
        var z = true
        if (this.makeMD != aligner && this.makeMX != aligner) {
            val removable = ApplianceType.REMOVABLE
            if (this.makeMD != removable && this.makeMX != removable && this.applianceTypeMD != 2 && this.applianceTypeMX != 2 && this.applianceTypeMX != 1 && this.applianceTypeMD != 1) {
                z = false
            }
        }
        return z
    }

    // True if either make is CUSTOMIZED_BUCCAL or STANDARD_BUCCAL, or either code is 3.
    fun hasBuccalAppliance(): Boolean {
        val customizedBuccal = ApplianceType.CUSTOMIZED_BUCCAL
        if (this.makeMD != customizedBuccal && this.makeMX != customizedBuccal) {
            val standardBuccal = ApplianceType.STANDARD_BUCCAL
            if (this.makeMD != standardBuccal && this.makeMX != standardBuccal && this.applianceTypeMD != 3 && this.applianceTypeMX != 3) {
                return false
            }
        }
        return true
    }

    // Aligner takes precedence, so a record with an aligner on one side and a removable appliance
    // on the other returns false.
    fun hasRemovableOnly(): Boolean {
        if (hasAligner()) {
            return false
        }
        val removable = ApplianceType.REMOVABLE
        return this.makeMD == removable || this.makeMX == removable || this.applianceTypeMD == 2 || this.applianceTypeMX == 2
    }

    // applianceTypeMD, applianceTypeMX and status hold enum codes, 0 meaning no value
    override fun hashCode(): Int {
        // Each field's hash is added and the sum multiplied by 31, with nulls counting as 0. For
        // example, a null start and an end hashing to 5 give (0*31+5)*31 = 155 after the second
        // step.
        var result = (start?.hashCode() ?: 0) * 31
        result = (result + (end?.hashCode() ?: 0)) * 31
        result = (result + (resumingAfterPauseDate?.hashCode() ?: 0)) * 31
        result = (result + (imageSteps?.hashCode() ?: 0)) * 31
        result = (result + (hybridSteps?.hashCode() ?: 0)) * 31
        result = (result + (makeMD?.hashCode() ?: 0)) * 31
        result = (result + (makeMX?.hashCode() ?: 0)) * 31
        result = (result + (if (applianceTypeMD == 0) 0 else EnumHashes.hashOf(applianceTypeMD))) * 31
        // The Boolean fields are folded in by hashCombineBoolean with factor 31, right after the
        // field before them.
        result = hashCombineBoolean((result + (if (applianceTypeMX == 0) 0 else EnumHashes.hashOf(applianceTypeMX))) * 31, isGoLive, 31)
        // product contributes only its name's hash, so products that share a name hash alike.
        result = hashCombineBoolean((result + (if (product == null) 0 else product.name.hashCode())) * 31, showDueDate, 31)
        result = (result + (dueDate?.hashCode() ?: 0)) * 31
        result = (result + (if (status == 0) 0 else EnumHashes.hashOf(status))) * 31
        result = (result + (pauseDate?.hashCode() ?: 0)) * 31
        return result + (upfrontProduct?.hashCode() ?: 0)
    }

    // Integer codes print through the name lookups, not as raw numbers.
    override fun toString(): String =
        "Monitoring(start=$start, end=$end, resumingAfterPauseDate=$resumingAfterPauseDate, imageSteps=$imageSteps" +
            ", hybridSteps=$hybridSteps, makeMD=$makeMD, makeMX=$makeMX, applianceTypeMD=${EnumNames.applianceTypeName(applianceTypeMD)}" +
            ", applianceTypeMX=${EnumNames.applianceTypeName(applianceTypeMX)}, isGoLive=$isGoLive, product=$product, showDueDate=$showDueDate" +
            ", dueDate=$dueDate, status=${EnumNames.monitoringStatusName(status)}, pauseDate=$pauseDate, upfrontProduct=$upfrontProduct)"
}
