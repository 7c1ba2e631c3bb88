package paging

import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.viewmodel.LoadNotificationDetailLambda
import attachments.AttachmentPagerAdapter
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentActivity
import kotlinx.coroutines.launch

/**
 * Registered on the attachment pager: the page shown selects the message whose author and date the
 * app bar shows (the view model loads them into its author and date LiveData).
 */
class AttachmentPageCallback(val kind: Int, val activity: MessageAttachmentActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val adapter = activity.pagerAdapterDelegate.value as AttachmentPagerAdapter
        val messageId = adapter.getItemId(position)
        val viewModel = activity.getViewModel()
        viewModel.viewModelScope.launch { LoadNotificationDetailLambda(viewModel, messageId).run() }
    }
}
