package app.scanbox

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The five scanbox icons a scene can show (SceneIconFragment maps each to its drawable).
 */
sealed class Thumbnail : Parcelable

@Parcelize
object ThumbnailA : Thumbnail()

@Parcelize
object ThumbnailB : Thumbnail()

@Parcelize
object ThumbnailC : Thumbnail()

@Parcelize
object ThumbnailD : Thumbnail()

@Parcelize
object ThumbnailE : Thumbnail()
