package app.player2

import android.widget.TextView

/**
 * What a player shows over its video: for now one hint line. [update] changes it and shows the
 * result on [target] (the label laid over the video surface), when one is attached.
 */
class PlayerOverlay {
    var hint: CharSequence? = null

    /** The label the hint is shown on; the screen sets it with its view and clears it after. */
    var target: TextView? = null
        set(value) {
            field = value
            value?.text = hint
        }

    fun update(change: PlayerOverlay.() -> Unit) {
        change()
        target?.text = hint
    }
}
