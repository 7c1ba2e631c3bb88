/*
 * Adapts gesture callbacks to one of two targets chosen by kind. Kind 0 holds a function that runs
 * on each double tap. Kind 1 holds an AttachmentDetailFragment whose container activity toggles
 * visibility on a confirmed single tap. Other callbacks, and onFling for every kind, fall back to
 * SimpleOnGestureListener.
 */
package app.camera3

import android.view.GestureDetector
import android.view.MotionEvent
import app.attachment.send.AttachmentDetailFragment
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentActivity

class TouchGestureListener : GestureDetector.SimpleOnGestureListener {

    private val kind: Int
    /**
     * This must be a () -> Any? for kind 0 and an AttachmentDetailFragment for kind 1; otherwise
     * the casts throw ClassCastException.
     */
    private val target: Any

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    constructor(action: () -> Any?) : this(0, action)

    override fun onDoubleTap(event: MotionEvent): Boolean {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Any?).invoke()
                // The action runs, but the double tap is still reported as unhandled.
                false
            }
            else -> super.onDoubleTap(event)
        }
    }

    override fun onDoubleTapEvent(event: MotionEvent): Boolean {
        return when (kind) {
            0 -> true
            else -> super.onDoubleTapEvent(event)
        }
    }

    override fun onDown(event: MotionEvent): Boolean {
        return when (kind) {
            0 -> true
            else -> super.onDown(event)
        }
    }

    override fun onFling(event: MotionEvent?, event1: MotionEvent, f: Float, f1: Float): Boolean {
        return when (kind) {
            else -> super.onFling(event, event1, f, f1)
        }
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        return when (kind) {
            1 -> {
                val container = (target as AttachmentDetailFragment).fragmentContainer
                (container as MessageAttachmentActivity).toggleVisibility()
                true
            }
            else -> super.onSingleTapConfirmed(event)
        }
    }
}
