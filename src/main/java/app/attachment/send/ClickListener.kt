/*
 * Handles clicks on the attachment detail fragment: indexes 0 and 1 toggle visibility on the host
 * activity, which must be a MessageAttachmentActivity or the cast throws, and any other index runs
 * performAction in viewModelScope.
 */
package app.attachment.send

import android.view.View
import androidx.lifecycle.viewModelScope
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentActivity
import kotlinx.coroutines.launch

class ClickListener(
    private val owner: AttachmentDetailFragment,
    private val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            0, 1 -> {
                (owner.fragmentContainer as MessageAttachmentActivity).toggleVisibility()
            }
            else -> {
                val viewModel = owner.getViewModel()
                viewModel.viewModelScope.launch {
                    viewModel.performAction()
                }
            }
        }
    }
}
