/*
 * Defers a scroll of a MessageDoctorActivity's list to its last item, run only for kind 1 with
 * flag set. Any other kind throws IllegalArgumentException when run, and kind 1 with flag false
 * does nothing.
 */
package app.dispatch

import androidx.recyclerview.widget.RecyclerView
import com.h43.jalrarix.ui.message.MessageDoctorActivity

class ActionRunnable : Runnable {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any
    @JvmField
    val flag: Boolean

    /**
     * Leaves flag false, so a kind 1 action built here does nothing when run.
     */
    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
        this.flag = false
    }

    constructor(target: Any, flag: Boolean, kind: Int) {
        this.kind = kind
        this.target = target
        this.flag = flag
    }

    constructor(flag: Boolean, activity: MessageDoctorActivity) {
        this.kind = 1
        this.flag = flag
        this.target = activity
    }

    override fun run() {
        when (this.kind) {
            1 -> {
                if (this.flag) {
                    val recyclerView = (this.target as MessageDoctorActivity).binding.recyclerView as RecyclerView
                    val adapter = recyclerView.adapter
                    // With 5 items this scrolls to position 4, and an empty adapter gives -1. With
                    // no adapter it falls back to Int.MAX_VALUE.
                    recyclerView.scrollToPosition(if (adapter != null) adapter.itemCount - 1 else Int.MAX_VALUE)
                }
                return
            }
            else -> throw IllegalArgumentException("ActionRunnable kind $kind")
        }
    }
}
