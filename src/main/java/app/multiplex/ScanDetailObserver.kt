/*
 * Renders one scan detail screen's observed values into its activity's views and turns navigation
 * events into screen changes. Each instance is fixed to one kind when it is built, and invoke
 * reads the untyped value according to that kind. Kind 0 fills the date, message, status and photo
 * rows from an InfoScan, and kind 1 applies the cancel reason and review status from an InfoEvent.
 * Kind 2 routes a ViewEvent to an activity launch, a banner or a panel switch, and any other kind
 * fills the patient header from a PatientAppBar. All branches write through the activity's shared
 * binding, and a value of the wrong type makes the cast throw.
 */
package app.multiplex

import android.content.Intent
import android.view.View
import app.dispatch6.IntentExtras
import app.events.GoToPatientCard2
import app.events.GoToScanGallery2
import app.events.InfoEvent
import app.events.InfoScan
import app.events.PatientListDestination
import app.events.ReviewStatus
import app.events.ViewEvent
import app.faq.ActionHandler
import app.labels.ScanItemLabels
import patient.PatientForAppBar as PatientAppBar
import app.patientinfo.PatientIntentExtras
import app.rows.ItemScanRowBinding
import photo.ScanItem
import app.ui.common.ImageClickListener
import app.ui3.IntentExtrasAction
import images.ImageSource
import app.util3.ImageLoader
import app.util.Dispatcher
import app.util.ScanImageBinding
import com.h43.jalrarix.ui.patient.PatientInfoActivity
import com.h43.jalrarix.ui.previous.PreviousScanGalleryLightActivity
import com.h43.jalrarix.ui.previous.ScanDetailDoctorActivity
import ui.widgets.BannerType

/**
 * Used as a plain function value: the kind selects one of four branches, and the activity supplies
 * the binding, date formatter, strings and navigation.
 */
class ScanDetailObserver(
    private val kind: Int,
    private val activity: ScanDetailDoctorActivity,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 ->
                {
                    // The cast is nullable, so a null scan is accepted and leaves every view
                    // untouched.
                    val scan = value as InfoScan?
                    if (scan != null) {
                        val binding = activity.binding
                        // The activity's formatter renders the scan date, and that text is
                        // substituted into the format string resource.
                        binding.dateText.text =
                            String.format(activity.getString(2132019375), activity.dateFormat.format(scan.date))
                        val patientMessage = scan.patientMessage
                        // A patient message takes precedence over a doctor message
                        val hasMessage =
                            if (patientMessage != null) {
                                binding.messageTitle.text = activity.getString(2132017221)
                                binding.messageText.text = patientMessage
                                true
                            } else {
                                val doctorMessage = scan.doctorMessage
                                if (doctorMessage != null) {
                                    binding.messageTitle.text = activity.getString(2132017219)
                                    binding.messageText.text = doctorMessage
                                    true
                                } else {
                                    false
                                }
                            }
                        // The container is hidden when neither message exists, so text left from
                        // an earlier scan is not shown.
                        binding.messageContainer.visibility = if (hasMessage) View.VISIBLE else View.GONE
                        val cancelled = scan.isCancelled
                        // Exactly one of the cancelled and status indicators is visible for any
                        // scan.
                        binding.cancelledIndicator.visibility = if (cancelled) View.VISIBLE else View.GONE
                        binding.statusIndicator.visibility = if (!cancelled) View.VISIBLE else View.GONE
                        // Clearing first keeps each new emission from stacking duplicate rows
                        // under earlier ones.
                        binding.photosContainer.removeAllViews()
                        // Each photosUrl entry is mapped through ActionHandler lazily, as the loop
                        // below iterates, and a null photosUrl skips the photo rows entirely.
                        val groups = scan.photosUrl?.asSequence()?.map(ActionHandler(7, scan))
                        if (groups != null) {
                            // Index runs across all groups so each preview opens its own position
                            var imageIndex = 0
                            for (group in groups) {
                                @Suppress("UNCHECKED_CAST")
                                val (item, images) = group as Pair<ScanItem, List<ImageSource>>
                                // attachToRoot is false because the row is added explicitly a few
                                // lines below.
                                val row = ItemScanRowBinding.inflate(activity.layoutInflater, binding.photosContainer, false)
                                row.subtitle.visibility = View.GONE
                                row.title.text = ScanItemLabels.title(item, activity, scan.hasAppliance)
                                binding.photosContainer.addView(row.root)
                                val imagesRow = Dispatcher.inflate(activity.layoutInflater, binding.photosContainer)
                                for (image in images) {
                                    val imageBinding = ScanImageBinding.inflate(activity.layoutInflater, imagesRow.container)
                                    val preview = imageBinding.preview
                                    preview.setImage(image)
                                    // The running index goes to the click listener with the
                                    // activity. For example, groups of 2 and 3 images give indices
                                    // 0 and 1, then 2, 3 and 4.
                                    preview.setOnClick(ImageClickListener(activity, imageIndex, 1))
                                    imagesRow.container.addView(imageBinding.root)
                                    imageIndex++
                                }
                                binding.photosContainer.addView(imagesRow.root)
                                // The section is shown once any group has been added, and with no
                                // groups it is not touched here.
                                binding.photosSection.visibility = View.VISIBLE
                            }
                        }
                    }
                }

            1 ->
                {
                    // This cast is non-null, so a null value for this kind throws.
                    val info = value as InfoEvent
                    val binding = activity.binding
                    // Without a reason, the container's visibility is left as it was.
                    info.cancelReason
                        ?.let { reason ->
                            binding.cancelReasonText.text = reason
                            binding.cancelReasonContainer.visibility = View.VISIBLE
                        }
                    when (info.reviewStatus) {
                        ReviewStatus.resendToPatient ->
                            {
                                // For resendToPatient, fixed status text is shown and the review
                                // action is hidden.
                                binding.reviewStatusText.text = activity.getString(2132017220)
                                binding.reviewStatusText.visibility = View.VISIBLE
                                binding.reviewAction.visibility = View.GONE
                            }

                        ReviewStatus.notSubmitted ->
                            {
                                binding.reviewStatusText.visibility = View.VISIBLE
                                // For notSubmitted, the status view stays visible but empty, and
                                // the review action is offered instead.
                                binding.reviewStatusText.text = ""
                                binding.reviewAction.visibility = View.VISIBLE
                            }

                        else ->
                            {
                                // Every other status hides both the status text and the action.
                                binding.reviewStatusText.visibility = View.GONE
                                binding.reviewAction.visibility = View.GONE
                            }
                    }
                }

            2 ->
                {
                    val event = value as ViewEvent
                    when (event) {
                        is GoToScanGallery2 -> {
                            // Both launches follow the same order: build the extras, create the
                            // explicit intent, add the activity's maintenance id, pass the intent
                            // to the extras action, then start the activity.
                            val maintenanceId = activity.maintenanceId
                            // The gallery extras carry the patient, the photoset and the position
                            // taken from the event.
                            val extras =
                                IntentExtrasAction(
                                    false,
                                    GalleryIntentExtras(event.patientId, event.photosetId, event.position),
                                    0,
                                )
                            val intent = Intent(activity, PreviousScanGalleryLightActivity::class.java)
                            IntentExtras.putMaintenanceId(maintenanceId, intent)
                            extras.invoke(intent)
                            activity.startActivity(intent)
                        }

                        // The settings and patientDetail destinations only show a success or
                        // danger banner, without leaving the screen.
                        PatientListDestination.settings -> activity.showBanner(2132017223, BannerType.Success)

                        PatientListDestination.patientDetail -> activity.showBanner(2132017222, BannerType.Danger)

                        is GoToPatientCard2 -> {
                            val maintenanceId = activity.maintenanceId
                            // The patient card opens with the event's patient id and a fixed 1.
                            val extras = IntentExtrasAction(false, PatientIntentExtras(event.patientId, 1), 0)
                            val intent = Intent(activity, PatientInfoActivity::class.java)
                            IntentExtras.putMaintenanceId(maintenanceId, intent)
                            extras.invoke(intent)
                            activity.startActivity(intent)
                        }

                        PatientListDestination.patientList -> {
                            // patientList swaps the panels, revealing the secondary one and hiding
                            // the primary one.
                            activity.binding.secondaryPanel.visibility = View.VISIBLE
                            activity.binding.primaryPanel.visibility = View.GONE
                        }

                        else -> {}
                    }
                }

            else ->
                {
                    // Any kind other than 0, 1 or 2 lands here, and a null value or one that is
                    // not a PatientAppBar throws on the cast.
                    val appBar = value as PatientAppBar
                    val binding = activity.binding
                    val image = appBar.image
                    if (image != null) {
                        ImageLoader.loadImage(binding.patientHeader, image, null)
                    } else {
                        // Without a patient image, a fixed drawable resource is set instead of
                        // loading one.
                        binding.patientHeader.setDrawable(2131231083, false)
                    }
                    binding.patientHeader.label = appBar.fullName
                    // Label and image clicks get separate listeners, told apart by 0 and 1, and
                    // both are replaced on every emission.
                    binding.patientHeader
                        .setOnLabelClicked(LabelClickListener(activity, 0))
                    binding.patientHeader
                        .setOnImageClicked(LabelClickListener(activity, 1))
                }
        }
    }
}
