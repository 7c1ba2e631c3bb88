package ui.widgets

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.model.GlideUrl

/**
 * A view that shows an avatar from a remote image, a bitmap, a local file or a drawable resource.
 */
interface AvatarHolder {
    fun setAvatar(glideUrl: GlideUrl)

    fun setAvatar(bitmap: Bitmap)

    fun setAvatar(avatarPath: String?)

    fun setAvatarResource(@DrawableRes resId: Int, tintable: Boolean)
}
