/*
 * Renders the force-update screen from observed values, with the mode fixed at construction
 * deciding how each value is read. In mode 0 each value is a DownloadState: the subtitle and
 * message are first set from whether a non-local update is required, then the state's own branch
 * shows or hides the download, later and badge controls and the progress group. While downloading,
 * that branch also shows the percentage. In any other mode the value is a Boolean that only
 * enables or disables the later button.
 */
package app.forceupdate

import android.view.View
import androidx.lifecycle.Observer
import app.events.Downloading
import app.events.DownloadState
import app.events.Failed
import app.events.UpdateRequired
import app.events.UpToDate
import com.h43.jalrarix.ui.forceupdate.ForceUpdateActivity

internal class ForceUpdateObserver(
    private val activity: ForceUpdateActivity,
    private val mode: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if a mode-0 observer is given anything but a
                // DownloadState.
                val state = value as DownloadState
                val binding = activity.binding
                activity.logger
                state.toString()

                val hasUpdate = state is UpdateRequired

                // A required update that is not local gets its own subtitle and message. Every
                // other state starts from the second pair, which the Downloading, UpToDate and
                // Failed branches then replace, so only a local UpdateRequired and any unlisted
                // state keep the text set here.
                if (hasUpdate && !(state as UpdateRequired).isLocalUpdate) {
                    binding.tvSubTitle.setText(2132017282)
                    binding.tvMsg.setText(2132017281)
                } else {
                    binding.tvSubTitle.setText(2132017829)
                    binding.tvMsg.setText(2132017828)
                }

                binding.apply {
                    // The branches are exclusive: a state matched as UpdateRequired never reaches
                    // the Downloading, UpToDate or Failed checks.
                    if (hasUpdate) {
                        btnDownloadAfterBlock.visibility = View.VISIBLE
                        btnLaterAfterBlock.visibility = View.GONE
                        tvBadge.visibility = View.GONE
                        btnDownloadBeforeBlock.visibility = View.GONE
                        viewsGroup.visibility = View.GONE
                    } else if (state is Downloading) {
                        tvSubTitle.setText(2132017820)
                        tvMsg.setText(2132017819)
                        btnDownloadAfterBlock.visibility = View.GONE
                        btnLaterAfterBlock.visibility = View.GONE
                        tvBadge.visibility = View.GONE
                        btnDownloadBeforeBlock.visibility = View.GONE
                        viewsGroup.visibility = View.VISIBLE

                        // A progressPercent of 40 sets the bar to 40 and passes "40" as the format
                        // argument of the progress text.
                        val progress = state.progressPercent
                        progressBar.progress = progress
                        tvInProgress.text = activity.getString(2132017912, progress.toString())
                    } else if (state == UpToDate) {
                        tvSubTitle.setText(2132017820)
                        tvMsg.setText(2132017819)
                        btnDownloadAfterBlock.visibility = View.GONE
                        btnLaterAfterBlock.visibility = View.GONE
                        // When up to date, the badge and the pre-block download button are shown
                        // alongside the progress group.
                        tvBadge.visibility = View.VISIBLE
                        btnDownloadBeforeBlock.visibility = View.VISIBLE
                        viewsGroup.visibility = View.VISIBLE
                    } else if (state == Failed) {
                        tvSubTitle.setText(2132017826)
                        tvMsg.setText(2132017825)
                        btnDownloadAfterBlock.visibility = View.GONE
                        // On failure, the later button is the only one of these controls left
                        // visible, and the progress group is hidden.
                        btnLaterAfterBlock.visibility = View.VISIBLE
                        tvBadge.visibility = View.GONE
                        btnDownloadBeforeBlock.visibility = View.GONE
                        viewsGroup.visibility = View.GONE
                    }
                }
            }
            else -> {
                val enabled = value as Boolean
                activity.logger
                // Only the enabled flag changes here; the button's visibility is left as the
                // mode-0 branch set it.
                activity.binding.btnLaterAfterBlock.isEnabled = enabled
            }
        }
    }
}
