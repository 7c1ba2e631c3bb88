package app.subtitle

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.TextView

/**
 * Shows the subtitle entry for the playback position while message 0 keeps coming: each message 0
 * reads the position, shows the text of the entry that covers it and queues the next one.
 * An entry is a [Pair] of its start (ms) and its text; entries are sorted by start.
 */
class SubtitleHandler(
    private val position: () -> Any,
    private val view: TextView?,
    private val entries: List<Pair<Int, CharSequence>>
) : Handler(Looper.getMainLooper()) {

    override fun handleMessage(msg: Message) {
        if (msg.what != 0) return
        val now = position() as Int
        view?.text = entries.lastOrNull { it.first <= now }?.second
        sendEmptyMessageDelayed(0, 100L)
    }
}
