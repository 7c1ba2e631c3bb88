package imageoptions

import com.bumptech.glide.request.RequestOptions

/**
 * Glide request options shared by the avatar and preview views.
 */
object ImageOptions {
    /** Plain options: the request's own defaults. */
    @JvmStatic
    fun defaults(): RequestOptions = RequestOptions()

    /** Avatars are cut to a circle. */
    @JvmStatic
    fun avatarOptions(): RequestOptions = RequestOptions.circleCropTransform()

    /** Images cropped to fill their view. */
    @JvmStatic
    fun centerCrop(): RequestOptions = RequestOptions.centerCropTransform()

    @JvmStatic
    fun circleImageOptions(): RequestOptions = RequestOptions.circleCropTransform()
}
