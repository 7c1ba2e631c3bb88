package app.callback

import androidx.annotation.RawRes

/**
 * A tutorial video cue: the raw video resource to play, and whether the player crops it to fill
 * the surface (otherwise it keeps the video's ratio), and the backdrop shown around the video.
 */
class Callback @JvmOverloads constructor(
    @JvmField @RawRes val resId: Int,
    @JvmField val crop: Boolean = false,
    @JvmField val backgroundResId: Int = android.R.color.black,
)
