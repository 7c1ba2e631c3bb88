package app.attachment.send

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.stream.AttachmentBinding

// The footer views of an attachment page under the names AttachmentUiUpdater reads them by: the
// message text (hidden while empty, see setFooterVisible), the file name and size line, and the
// scrolling footer that copies the message on a long click.

val AttachmentBinding.title: TextView get() = footerText

val AttachmentBinding.subtitle: TextView get() = footerButton

val AttachmentBinding.actionView: View get() = footerContainer

// The attachment views under the names AttachmentUiUpdater and the fragment read them by: the
// file-type icon (the send screen's attachment icon has the same id, 2131427502), the image the
// previews and thumbnails load into (id 2131428167), the view shown over the preview, and the
// second view that toggles the screen chrome.

val AttachmentBinding.icon: ImageView get() = primaryButton

val AttachmentBinding.preview: ImageView get() = thumbnail

val AttachmentBinding.overlay: View get() = videoPlaceholder

val AttachmentBinding.prevButton: View get() = imageContainer
