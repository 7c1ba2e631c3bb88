package instructions

import android.content.Context
import app.dental.Appliance
import app.dental.Appliances
import app.dental.Braces
import app.dental.Closed
import app.dental.Occlusal
import app.dental.Open
import app.dental.ReviewItem
import app.dental.Treatment
import avatar.Aligner
import avatar.Angulation
import avatar.Aperture
import avatar.Mouth
import avatar.MouthType
import avatar.Mustard
import avatar.Unknown
import calnerix.CalneRixInstruction
import capture.StepSource
import com.h43.jalrarix.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import scanutil.StepPositions

/**
 * The texts of the scan steps (the review pager of scan3 ScanPresenter, the step screen
 * ScanStepFragment): a step's name, the instructions listed under its photos, and what the
 * metadata files written with the photos (avatar.ScanMetadata) tell about them: the mouth the
 * analysis saw, and whether the step was skipped.
 */
class StepContentProvider(private val context: Context) {

    /** The step's name: its mouth position; the appliance step names the patient's treatment. */
    fun stepLabel(device: Treatment?, step: ReviewItem, hasPassedStep: Boolean): String =
        when (StepPositions.positionOf(step)) {
            is Open -> context.getString(R.string.scan_step_open)
            is Closed -> context.getString(R.string.scan_step_closed)
            is Occlusal -> context.getString(R.string.scan_step_occlusal)
            is Appliance -> context.getString(
                when {
                    device is Braces -> R.string.scan_step_braces
                    device is Appliances && device.applianceType == 1 -> R.string.scan_step_aligner
                    else -> R.string.scan_step_appliance
                }
            )
            else -> step.text
        }

    /** The review pager's name of a step: the same as [stepLabel]. */
    fun stepText(device: Treatment?, step: ReviewItem, hasPassedStep: Boolean): String =
        stepLabel(device, step, hasPassedStep)

    /**
     * The instructions of the steps before anything is known of their photos: how each step is
     * taken, then, for a ScanBox pro with its adapter, the adapter reminder.
     */
    fun stepHints(
        device: Treatment?,
        steps: List<ReviewItem>,
        scanboxProWithAdapter: Boolean,
        source: StepSource,
        hasPassedStep: Boolean,
        enabled: Boolean,
    ): List<CalneRixInstruction> = baseHints(device, steps, scanboxProWithAdapter)

    /**
     * The instructions of the steps once the analysis of their photos is read: the ones of
     * [stepHints], preceded by what the analysis found that the steps do not show (highlighted,
     * with their help button). [Unknown] (nothing known of the photos) adds nothing.
     */
    fun buildSteps(
        device: Treatment?,
        steps: List<*>,
        scanboxProWithAdapter: Boolean,
        mouth: MouthType,
        hasPassedStep: Boolean,
        enabled: Boolean,
    ): List<CalneRixInstruction> {
        val issues = LinkedHashSet<Int>()
        val aligners = device is Appliances && device.applianceType == 1
        for (step in steps.filterIsInstance<ReviewItem>()) {
            val position = StepPositions.positionOf(step)
            when (mouth) {
                is Mustard -> if (aligners && position !is Occlusal) issues.add(R.string.scan_step_issue_aligner_unclear)
                is Mouth -> issues.addAll(mouthIssues(position, mouth, aligners))
                else -> {}
            }
        }
        val highlighted = issues.map { CalneRixInstruction(context.getString(it), true, true) }
        return highlighted + baseHints(device, steps.filterIsInstance<ReviewItem>(), scanboxProWithAdapter)
    }

    /**
     * The mouth the analysis saw on the photos of the steps, read from their metadata files
     * ("scan_predictions": aligner, aperture and angulation, or one mouth kind for all three); null
     * when no file holds a prediction.
     */
    suspend fun loadMouthType(metadata: List<*>): MouthType? = withContext(Dispatchers.IO) {
        metadata.filterIsInstance<File>().firstNotNullOfOrNull { file ->
            val predictions = readMetadata(file)?.optJSONObject("scan_predictions") ?: return@firstNotNullOfOrNull null
            mouthOf(predictions.optString("anis"), predictions.optString("origan"), predictions.optString("verveine"))
        }
    }

    /** Whether a step was skipped: a metadata file of its photos says so ("skipped"). */
    suspend fun loadSteps(metadata: List<*>): Boolean = withContext(Dispatchers.IO) {
        metadata.filterIsInstance<File>().any { readMetadata(it)?.optBoolean("skipped", false) == true }
    }

    private fun baseHints(device: Treatment?, steps: List<ReviewItem>, scanboxProWithAdapter: Boolean): List<CalneRixInstruction> {
        val hints = LinkedHashSet<Int>()
        val aligners = device is Appliances && device.applianceType == 1
        for (step in steps) {
            when (StepPositions.positionOf(step)) {
                is Open -> hints.add(R.string.scan_step_hint_open)
                is Closed -> hints.add(R.string.scan_step_hint_closed)
                is Occlusal -> hints.add(R.string.scan_step_hint_occlusal)
                is Appliance -> hints.add(R.string.scan_step_hint_appliance)
                else -> continue
            }
            if (aligners && StepPositions.positionOf(step) !is Appliance) hints.add(R.string.scan_step_hint_without_aligner)
        }
        if (scanboxProWithAdapter) hints.add(R.string.scan_step_hint_adapter)
        return hints.map { CalneRixInstruction(context.getString(it), false, false) }
    }

    /** What a step of [position] needs that [mouth] lacks: the aligner, the opening, both arches. */
    private fun mouthIssues(position: Any, mouth: Mouth, aligners: Boolean): List<Int> {
        val issues = ArrayList<Int>()
        if (aligners) {
            if (position is Appliance && mouth.aligner == Aligner.Without) issues.add(R.string.scan_step_issue_aligner_missing)
            if ((position is Open || position is Closed) && mouth.aligner == Aligner.With) issues.add(R.string.scan_step_issue_aligner_worn)
        }
        when (position) {
            is Open -> if (mouth.aperture != Aperture.Open) issues.add(R.string.scan_step_issue_not_open)
            is Closed -> if (mouth.aperture != Aperture.Close) issues.add(R.string.scan_step_issue_not_closed)
            is Occlusal -> {
                if (mouth.aperture != Aperture.Occlusal) issues.add(R.string.scan_step_issue_not_occlusal)
                if (mouth.angulation == Angulation.LowerSide || mouth.angulation == Angulation.NoSide) issues.add(R.string.scan_step_issue_upper_missing)
                if (mouth.angulation == Angulation.UpperSide || mouth.angulation == Angulation.NoSide) issues.add(R.string.scan_step_issue_lower_missing)
            }
        }
        return issues
    }

    private fun readMetadata(file: File): JSONObject? =
        try {
            if (file.isFile) JSONObject(file.readText()) else null
        } catch (e: Exception) {
            null
        }

    /** The mouth kind of the predicted values, as PhotoScanner writes them (MouthType.value, Mouth's enum values). */
    private fun mouthOf(aligner: String, aperture: String, angulation: String): MouthType? {
        if (aligner == Mustard.INSTANCE.name) return Mustard.INSTANCE
        if (aligner == Unknown.INSTANCE.name) return Unknown.INSTANCE
        val withAligner = Aligner.values().firstOrNull { it.value == aligner } ?: return null
        val opening = Aperture.values().firstOrNull { it.value == aperture } ?: return null
        val sides = Angulation.values().firstOrNull { it.value == angulation } ?: return null
        return Mouth(withAligner, opening, sides)
    }
}
