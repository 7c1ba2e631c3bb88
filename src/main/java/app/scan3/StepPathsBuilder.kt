/*
 * Turns one review step into a validation item. It selects the photo paths for the step by the
 * configuration's biting suffix, resolves each against the output directory, then adds the
 * metadata file, a label and a list built from this single step.
 */
package app.scan3

import app.dental.ApplianceType
import app.dental.PhotoFiles
import app.dental.ReviewItem
import app.dental.Scan
import app.dental.Treatment
import calnerix.CalneRixValidationItem
import app.util3.CameraUtils
import scanutil.StepPhotoCounts
import avatar.Unknown
import java.io.File
import java.util.ArrayList
import java.util.Collections

internal class StepPathsBuilder(
    private val items: List<Any?>,
    private val settings: Scan,
    private val viewModel: ScanPresenter,
    private val device: Treatment?,
    private val isFirst: Boolean,
    private val isLast: Boolean,
    private val equipment: ApplianceType
) : (ReviewItem) -> CalneRixValidationItem {
    override fun invoke(step: ReviewItem): CalneRixValidationItem {
        val fileType = this.settings.configuration.bitingSuffix
        val paths = PhotoFiles.filterByType(this.items, step, fileType)
        val outputFiles = ArrayList<String>(paths.size)
        val iterator = paths.iterator()
        while (iterator.hasNext()) {
            val path = iterator.next() as String

            val outputDirectory = this.settings.outputDirectoryPath
            val file = File(outputDirectory, path)
            // The check gets the output directory as a File, or null when no directory path is
            // set, together with the relative path.
            CameraUtils.checkWithinDirectory(file, outputDirectory?.let { File(it) }, path)

            outputFiles.add(file.absolutePath)
        }

        val metadata = settings.getMetadataFile(step)
        val label = this.viewModel.repository.stepLabel(this.device, step, this.isFirst)

        val stepList = Collections.singletonList(step)
        val mouthType = Unknown.INSTANCE
        // The mouth type is always Unknown here. isLast and isFirst fill the slots where
        // StepListBuilder passes its demo and enabled flags.
        val steps = this.viewModel.repository.buildSteps(
            this.device, stepList, this.isLast, mouthType, this.isFirst, false
        )

        val isScanbox = ScanPresenter.isScanboxType(step, this.equipment)
        // The flag is true only for a scanbox-type step that has exactly one photo. For example, a
        // scanbox step with a photo count of 2 gives false.
        return CalneRixValidationItem(
            Collections.singletonList(step), outputFiles, Collections.singletonList(metadata), label, this.equipment, this.device, isScanbox && StepPhotoCounts.countOf(step) == 1, steps
        )
    }
}
