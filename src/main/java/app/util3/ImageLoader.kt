package app.util3

import app.model.ImageInfo
import app.model.LocalImage
import app.model.RemoteImage
import images.ImageSource
import ui.widgets.AvatarHolder

/**
 * Shows a model image (a remote one with its account's auth, or a local file) as the avatar of a
 * cell, an app bar or a header.
 */
object ImageLoader {

    /**
     * Without an image, [placeholderRes] is shown when given; otherwise the holder keeps what it
     * shows.
     */
    @JvmStatic
    fun load(holder: AvatarHolder, image: ImageInfo?, placeholderRes: Int?) {
        when (image) {
            is RemoteImage -> holder.setAvatar(ImageSource(image.url, image.auth))
            is LocalImage -> holder.setAvatar(image.file.path)
            else -> if (placeholderRes != null) holder.setAvatarResource(placeholderRes, true)
        }
    }

    @JvmStatic
    fun loadImage(holder: AvatarHolder, image: ImageInfo?, placeholderRes: Int?) =
        load(holder, image, placeholderRes)
}
