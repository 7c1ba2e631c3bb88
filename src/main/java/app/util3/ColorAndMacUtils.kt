package app.util3

import android.view.View
import app.data.AttachmentFileType
import app.tooth.support.ImageLoadListener
import com.h43.jalrarix.ui_kit.MessageCell
import images.ImageSource

/**
 * Shows a message's attachment in its cell (the message list holders and their label loaders).
 */
object ColorAndMacUtils {

    /**
     * Routes on the kind as the attachment page does: document kinds (ordinals 0-3, 7) show their
     * icon, a GIF (4) loads as an animation, pictures (5, 6) and video (8, with the play button)
     * load as an image from [image], audio (9-11) is left to the audio binders. A failed load runs
     * [onLoadFailed]. A non-null [label] (the file name, or name and size) is shown as the
     * preview title.
     */
    @JvmStatic
    fun bindMessageCell(
        cell: MessageCell,
        image: ImageSource,
        fileType: AttachmentFileType,
        label: String?,
        onLoadFailed: () -> Any?
    ) {
        when (fileType.ordinal) {
            0, 1, 2, 3, 7 -> {
                val icon = AttachmentIconMapper.iconFor(fileType)
                if (icon != null) {
                    cell.binding.previewIcon.setImageResource(icon)
                    cell.binding.previewIcon.visibility = View.VISIBLE
                }
            }
            4 -> {
                cell.loadThumbnail(image, ImageLoadListener(onLoadFailed, 0, null))
                cell.binding.image.visibility = View.VISIBLE
            }
            5, 6, 8 -> {
                cell.loadImageWithCache(image, false, ImageLoadListener(onLoadFailed, 0, null))
                cell.binding.image.visibility = View.VISIBLE
                cell.playButtonVisible = fileType == AttachmentFileType.MP4_VIDEO
            }
            else -> {}
        }
        if (label != null) {
            cell.previewVideoTitle = label
            cell.binding.previewTitle.visibility = View.VISIBLE
        }
        cell.updateGroupVisibility()
    }
}

/** The same binding, as the duration label loader calls it. */
fun bindMessageCell(
    cell: MessageCell,
    image: ImageSource,
    fileType: AttachmentFileType,
    label: String?,
    onLoadFailed: () -> Any?
) = ColorAndMacUtils.bindMessageCell(cell, image, fileType, label, onLoadFailed)
