package app.listener

import android.view.View
import app.dispatch5.DispatchRunnable
import app.ui2.BaseSceneFragment
import app.ui2.autoHideHandler

/**
 * Kind 8: a tap on a scene page ([target], an app.ui2.BaseSceneFragment) hides its media
 * controller when it is shown, and otherwise brings it back and restarts its 2000 ms auto-hide.
 */
class ClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            8 -> {
                val controller = (target as BaseSceneFragment).binding?.controller ?: return
                if (controller.visibility == View.VISIBLE && !controller.hideAnimator.isStarted) {
                    controller.animateHide()
                } else {
                    controller.hideAnimator.cancel()
                    controller.showAnimator.start()
                    controller.autoHideHandler.removeCallbacksAndMessages(null)
                    if (controller.hideable) {
                        controller.autoHideHandler.postDelayed(DispatchRunnable(28, controller), 2000L)
                    }
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
