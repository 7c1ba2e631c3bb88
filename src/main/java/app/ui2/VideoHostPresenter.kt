package app.ui2

import app.callback.DefaultCallback

/**
 * What a [StandaloneVideoFragment] keeps while attached: the fragment itself ([Y], as its callers
 * read it) and the [DefaultCallback] its video scene reports to. [kind] is 2 for this use.
 */
class VideoHostPresenter(
    @JvmField val Y: Any,
    val kind: Int,
    @JvmField val callback: DefaultCallback
)
