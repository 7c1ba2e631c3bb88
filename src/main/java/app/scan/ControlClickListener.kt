/*
 * Routes a click to the presenter of holder's fragmentContainer: mode 0 resets the session state
 * and then calls onStart, while any other mode advances one step; with no presenter, nothing
 * happens.
 */
package app.scan

import android.view.View

class ControlClickListener(
    private val holder: VideoCueFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val presenter = holder.fragmentContainer.presenter ?: return
                presenter.sessionState.reset()
                presenter.onStart()
            }
            1 -> {
                holder.fragmentContainer.presenter?.advanceStep()
            }
            else -> {
                holder.fragmentContainer.presenter?.advanceStep()
            }
        }
    }
}
