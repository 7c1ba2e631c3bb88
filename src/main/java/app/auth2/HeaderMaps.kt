package app.auth2

import app.model.Labeled
import app.util3.ImageShadowUtils

/** The request headers that carry these credentials (ImageShadowUtils.singletonMapOf). */
internal fun Labeled.singletonMapOf(): Map<String, String> = ImageShadowUtils.singletonMapOf(this)
