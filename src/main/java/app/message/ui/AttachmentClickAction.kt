/*
 * Handles a tap on a message attachment, with kind choosing the effect. Kind 0 reports an
 * analytics click and launches the attachment-opening task through the presenter's view. Kind 1
 * shows the copy popup for the item's content, and any other value clears dialogs and shows the
 * common error banner. The holder's mediaLoader target and the presenter's view are cast to
 * concrete fragment types, so a different host throws ClassCastException.
 */
package app.message.ui

import analytics.AnalyticsEventTracker
import app.di.Generic
import app.di.Navigable
import app.flow2.AttachmentClickLambda
import app.ui3.BaseFragment2
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.message.MessageFragment
import com.h43.jalrarix.ui_kit.MessageCell
import java.util.Objects

class AttachmentClickAction(private val holder: MediaMessageHolder, private val item: Generic, private val kind: Int) : Function0<Unit> {
    /**
     * The two-argument form fixes kind at 2, which takes the else branch.
     */
    constructor(item: Generic, holder: MediaMessageHolder) : this(holder, item, 2)

    override fun invoke() {
        when (this.kind) {
            0 -> {
                val callbacks = this.holder.mediaLoader

                val fragment = callbacks.target as MessageFragment
                AnalyticsEventTracker.notifyClick("Message", "MessageAttachmentOpened", "Click", fragment.analytics.listeners)
                val presenter = fragment.presenter
                Objects.toString(this.item.attachmentFileType)
                val navigable = presenter.view as Navigable
                val openAttachment = AttachmentClickLambda(this.item, presenter, null)
                (navigable as BaseFragment2).launchTask(openAttachment)
            }
            1 -> {
                this.holder.mediaLoader.showCopyPopup(this.holder.holder2.content as MessageCell, this.item.id.toLong(), this.item.content)
            }
            else -> {
                val fragment = (this.holder.mediaLoader.target as MessageFragment).presenter.view as MessageFragment
                fragment.clearDialogs()
                fragment.showBanner(R.string.error_common)
            }
        }
    }
}
