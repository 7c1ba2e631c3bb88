package app.feedback

import android.content.Context
import feedback.BannerFeedback

/** The vibration that goes with a banner (an info or an error banner alike). */
object UserFeedback {
    @JvmStatic
    fun signal(context: Context) = BannerFeedback.onShown(context)

    @JvmStatic
    fun signalError(context: Context) = BannerFeedback.onShown(context)
}
