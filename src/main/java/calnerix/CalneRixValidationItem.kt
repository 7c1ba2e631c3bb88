package calnerix

import androidx.annotation.DrawableRes
import app.dental.ApplianceType
import app.dental.Treatment

/**
 * The last three properties are mutable and can change after creation. ProgressUpdateAction takes
 * a modulo by stepImages.size, so stepImages must not be empty.
 */
data class CalneRixValidationItem(
    val steps: List<RecordStepScheme>,
    val stepImages: List<@DrawableRes Int>,
    val metadata: List<PictureMetadata>,
    val humanizedName: String,
    val equipment: ApplianceType,
    val treatmentDevice: Treatment?,
    val showTips: Boolean,
    var instructions: List<CalneRixInstruction>,
    var mustBeRetaken: Boolean = false,
    var hasBeenSkipped: Boolean = false,
)
