package appbar

import app.model.ImageInfo

/** What the doctor dashboard's app bar shows besides the name: the signed-in user's picture, if any. */
data class AppBarState(val image: ImageInfo?)
