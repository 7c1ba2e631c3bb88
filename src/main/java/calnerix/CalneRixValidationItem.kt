/*
 * Holds one validation-list item: review steps, step image paths, metadata files, display name,
 * appliance and treatment, with mutable instructions and retake and skip flags.
 */
package calnerix

import app.dental.ApplianceType
import app.dental.ReviewItem
import app.dental.Treatment
import java.io.File

data class CalneRixValidationItem(
    val steps: List<ReviewItem>,
    val stepImages: List<String>,
    val metadata: List<File>,
    val humanizedName: String,
    val equipment: ApplianceType,
    val treatmentDevice: Treatment?,
    val showTips: Boolean,
    var instructions: List<CalneRixInstruction>,
    var mustBeRetaken: Boolean = false,
    var hasBeenSkipped: Boolean = false,
)
