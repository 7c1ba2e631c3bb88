/*
 * Returns one value from a MessageAttachmentActivity chosen by kind: the message and patient id
 * intent extras with -1 defaults, the view model's attachment updates, the pager state,
 * maintenanceId, or, for any other kind, a new AttachmentPagerAdapter.
 */
package app.attachment.send

import attachments.AttachmentPagerAdapter
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentActivity
import viewmodel.attachmentUpdates

class ActivityValueProvider(
    val activity: MessageAttachmentActivity,
    val kind: Int
) : Function0<Any?> {


    override fun invoke(): Any? {
        return when (kind) {

            0 -> {
                activity.intent.getLongExtra("EXTRA_MESSAGE_ID", -1L)
            }

            1 -> {
                // Kind 1 performs a back press as a side effect and yields Unit.
                activity.onBackPressedDispatcher.onBackPressed()
            }

            2 -> {
                activity.intent.getIntExtra("EXTRA_PATIENT_ID", -1)
            }

            3 -> {
                activity.viewModel.attachmentUpdates
            }

            4 -> {
                activity.pagerStateDelegate.value
            }

            5 -> {
              activity.maintenanceId
            }
            else -> {
                AttachmentPagerAdapter(activity, activity)
            }
        }

    }
}
