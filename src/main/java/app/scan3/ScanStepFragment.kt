/*
 * Binds one scan step to a detail view. From a StepConfig it keeps the step, equipment and
 * treatment, picks a Scanbox or ScanboxPro presenter by equipment, and then fills the step name,
 * subtitle, help text, icons and video preview. restoreState sends a restored StepConfig through
 * the same bindStep path.
 */
package app.scan3

import android.os.Parcelable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.logging.ClinicLogger
import app.logging.DefaultConfig
import app.camera2.BindingFragment
import app.dental.ApplianceType
import app.dental.Braces
import app.dental.OptionalFlagState
import app.dental.ReviewItem
import app.dental.Treatment
import app.pool.SceneHolder
import app.scanbox.Scanbox
import app.scanbox.ScanboxPro
import app.tutorial2.ScanListener
import instructions.StepContentProvider as StepRepository
import app.util3.ScanStep
import com.h43.jalrarix.ui_kit.VideoPreviewCell
import resources.cache.UnreachableBranchException

class ScanStepFragment(
    private val binding: BindingFragment,
    private val repository: StepRepository,
    val stepsHelper: ScanListener?) : SceneHolder(12) {

    private val resources: ClinicLogger = DefaultConfig
    /**
     * Set by bindStep; reading it before the first bind throws.
     */
    lateinit var presenter: ScanStep
    lateinit var currentStep: ReviewItem
    var equipment: ApplianceType? = null
    var treatmentDevice: Treatment? = null

    fun bindStep(config: StepConfig) {
        val step = config.step
        // The unwrapped step must be a ReviewItem, or the cast throws.
        val unwrappedStep = step.unwrap() as ReviewItem
        this.currentStep = unwrappedStep
        this.treatmentDevice = config.treatmentDevice
        this.equipment = config.equipment
        val label = this.repository.stepLabel(config.treatmentDevice, unwrappedStep, false)
        val isOptional = step.unwrap() is OptionalFlagState
        val device = config.treatmentDevice
        val selectedEquipment = config.equipment
        val feature: ScanStep
        // Only ApplianceType.ScanboxPro selects ScanboxPro, and every other equipment value falls
        // back to Scanbox. The braces flag is false when the device is null or is not Braces.
        if (selectedEquipment == ApplianceType.ScanboxPro) {
            feature = ScanboxPro(label, device is Braces)
        } else {
            feature = Scanbox(label)
        }
        this.presenter = feature

        val previewLabel = String.format(binding.getString(2132019632), feature.getStepName())
        val helpFormat = binding.getString(2132019644)
        val helpMessage = String.format(helpFormat, binding.getString(2132019666))
        val tipFormat = binding.getString(2132019645)
        val tipPreview = String.format(tipFormat, binding.getString(2132019470))

        val leftIconRes: Int
        val rightIconRes: Int
        val previewImageRes: Int
        val visible: Int
        // visible is 0 for Scanbox and 1 for ScanboxPro, and it drives the view visibility below.
        // ScanboxPro also picks one of two preview images by its braces flag.
        if (feature is Scanbox) {
            leftIconRes = 2131231648
            rightIconRes = 2131231647
            previewImageRes = 2131231682
            visible = 0
        } else if (feature is ScanboxPro) {
            leftIconRes = 2131231650
            rightIconRes = 2131231649
            previewImageRes = if (feature.hasBraces) 2131231681 else 2131231680
            visible = 1
        } else {
            // feature is always one of the two types assigned above, so this branch is not
            // reached.
            throw UnreachableBranchException(false)
        }

        val viewBinding = this.binding.detailBinding
        // With no detail binding, only the fields and presenter are updated and no view changes.
        if (viewBinding != null) {
            (viewBinding.stepNameText as TextView).setText(feature.getStepName())

            val subtitleView = viewBinding.subtitleText as TextView
            subtitleView.setText(tipPreview)

            val leftDrawable = AppCompatResources.getDrawable(this.binding.requireContext(), leftIconRes)
            (viewBinding.leftIcon as ImageView).setImageDrawable(leftDrawable)
            val rightDrawable = AppCompatResources.getDrawable(this.binding.requireContext(), rightIconRes)
            (viewBinding.rightIcon as ImageView).setImageDrawable(rightDrawable)

            val helpView = viewBinding.helpText as TextView
            helpView.setText(helpMessage)

            val previewCell = viewBinding.preview as VideoPreviewCell
            previewCell.setLabel(previewLabel)
            previewCell.setImage(previewImageRes)

            // Android's 0 is VISIBLE and 8 is GONE, so a ScanboxPro step shows the subtitle and
            // help text and a Scanbox step hides them.
            var visibility = if (visible != 0) 0 else 8
            subtitleView.setVisibility(visibility)
            helpView.setVisibility(visibility)
            // This yields the same value as above, so the tip icon always shares the subtitle's
            // visibility.
            visibility = if (visible == 0) 8 else 0
            (viewBinding.tipIcon as ImageView).setVisibility(visibility)
        }
    }

    /**
     * The parcelable must be a StepConfig, or the cast throws.
     */
    override fun restoreState(parcelable: Parcelable) {
        bindStep(parcelable as StepConfig)
    }
}
