package app.ext

import app.model.ImageInfo
import app.util3.ImageLoader
import androidx.annotation.DrawableRes
import ui.widgets.AvatarHolder

/** Shows [image] as the avatar, or [placeholderRes] when there is no image. */
fun AvatarHolder.setScanLabelIfExists2(image: ImageInfo?, @DrawableRes placeholderRes: Int) =
    ImageLoader.load(this, image, placeholderRes)
