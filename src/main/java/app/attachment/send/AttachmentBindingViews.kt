package app.attachment.send

import android.view.View
import android.widget.TextView
import app.stream.AttachmentBinding

// The footer views of an attachment page under the names AttachmentUiUpdater reads them by: the
// message text (hidden while empty, see setFooterVisible), the file name and size line, and the
// scrolling footer that copies the message on a long click.

val AttachmentBinding.title: TextView get() = footerText

val AttachmentBinding.subtitle: TextView get() = footerButton

val AttachmentBinding.actionView: View get() = footerContainer
