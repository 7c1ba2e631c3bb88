package app.tutorial2

import app.callback.Callback

/**
 * A video cue result with its defaults (CallbackResult's mask bits: 2 = flag true, 4 = no extra):
 * the video loops unless [flag] is false, and [extra], when set, is handed to the advance listener.
 */
fun CallbackResult(callback: Callback, flag: Boolean = true, extra: Int? = null): CallbackResult =
    CallbackResult(callback, flag, extra, 0)
