package app.tutorial2

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import app.callback.Callback

/** How a scene presents one cue of the scan. */
sealed class CueResource

/** A sound played with an icon shown. */
class IconResource(@RawRes val sound: Int, @DrawableRes val icon: Int) : CueResource()

/** A sound prompt followed by a video; [repeat] replays the prompt. */
class PromptResource(@RawRes val sound: Int, val video: Callback, val repeat: Boolean) : CueResource()

/** A video alone. */
class CallbackResource(val video: Callback) : CueResource()
