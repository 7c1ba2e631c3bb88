package com.h43.jalrarix.ui.attachmentdetail

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.AudioController
import com.h43.jalrarix.ui_kit.ComposeText
import widget.AttachmentInfoBinding

/**
 * View binding of the attachment send screen (layout 0x7f0e001e): app bar, audio player and its
 * container, the composer, the image preview, the attachment row and the send button.
 */
class AttachmentSendBinding(
    val root: ConstraintLayout,
    val appBar: AppBar,
    val audioController: AudioController,
    val audioContainer: FrameLayout,
    val composeText: ComposeText,
    val imageView: ImageView,
    val attachmentInfo: AttachmentInfoBinding,
    val button: Button,
    @Suppress("UNUSED_PARAMETER") kind: Int,
)
