/*
 * Handles touches on the scene's touch area. In mode 0, the gesture detector's result decides
 * whether the event is consumed. Otherwise only ACTION_DOWN is consumed. It shows the preview
 * image, dispatches a ScreenTapEvent to the host's stage and queues a PresenterAction in mode 0 on
 * the host.
 */
package app.camera2

import android.view.MotionEvent
import android.view.View
import app.device.ScreenTapEvent
import scan.ui.fragment.BaseStageFragment
import scene.cue.PresenterAction

// Mode 0 forwards touches to the gesture detector; any other mode handles a plain tap.
class ScrollTouchListener(
    val owner: VideoSceneFragment,
    val mode: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (mode) {
            0 -> owner.gestureDetector.onTouchEvent(event)
            else -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // With no presenter attached, the down event is still reported as consumed.
                    owner.viewModel?.let { presenter ->
                        val view = presenter.view
                        view.showPreviewImage()
                        view.parentStage2?.parentStage?.dispatch(ScreenTapEvent())
                        view.parentStage2?.let {
                            (it as BaseStageFragment<*, *>).enqueue(PresenterAction(presenter, 0))
                        }
                    }
                    true
                } else {
                    false
                }
            }
        }
    }
}
