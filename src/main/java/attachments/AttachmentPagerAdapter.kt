package attachments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.attachment.send.AttachmentDetailFragment
import app.attachment.send.ExtrasBundleSetter
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentActivity

/**
 * One AttachmentDetailFragment per attachment id of the message; items is refilled by the
 * activity's observer (ActivityUiUpdater kind 2), which dispatches the diff to this adapter.
 */
class AttachmentPagerAdapter(
    val host: MessageAttachmentActivity,
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    val items: MutableList<Any> = ArrayList()

    override fun getItemCount(): Int = items.size

    // The attachment id is the page's stable id, so a refilled list keeps its fragments.
    override fun getItemId(position: Int): Long = (items[position] as Number).toLong()

    override fun containsItem(itemId: Long): Boolean = items.any { (it as Number).toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val arguments = Bundle()
        ExtrasBundleSetter(getItemId(position), host.maintenanceId, host.patientId)(arguments)
        return AttachmentDetailFragment().also { it.arguments = arguments }
    }
}
