/*
 * Each instance is a no-argument function that does one job for AttachmentDetailFragment, picked
 * by actionIndex, so it can serve as a callback, a lazy value source or a dialog action. Some
 * branches touch only the fragment's views. Others read the arguments bundle that
 * ExtrasBundleSetter fills, or start a coroutine and store it in the view model's job field.
 */
package app.attachment.send

import androidx.lifecycle.viewModelScope
import app.events.Capture
import app.viewmodel.AttachmentDetailViewModel
import app.viewmodel.CaseClearCoroutine
import app.viewmodel.ReportLoadJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Callbacks and lazy initializers of the attachment detail screen, selected by index
class AttachmentActions(val fragment: AttachmentDetailFragment, val actionIndex: Int) : () -> Any? {

    override fun invoke(): Any? {
        val unit = Unit
        val host = fragment
        when (actionIndex) {
            0 -> {
                // Indices 0 and 1 make the same call, binding the gesture listener with false.
                AttachmentDetailFragment.bindGestureListener(host, false)
                return unit
            }

            1 -> {
                AttachmentDetailFragment.bindGestureListener(host, false)
                return unit
            }

            2 -> {
                AttachmentDetailFragment.hidePlaceholder(host)
                return unit
            }

            3 -> {
                // A null arguments bundle throws the fragment's missingArgumentsError; a bundle
                // without the key yields -1L.
                val arguments = host.arguments ?: throw host.missingArgumentsError
                return arguments.getLong("EXTRA_MESSAGE_ID", -1L)
            }

            4 -> {
                val viewModel: AttachmentDetailViewModel = host.getViewModel()
                val previousJob: Job? = viewModel.job
                // Cancelling first means the job referenced by viewModel.job is the only one this
                // branch leaves running.
                previousJob?.cancel(null)
                viewModel.job = viewModel.viewModelScope.launch { CaseClearCoroutine(viewModel).run() }
                return unit
            }

            5 -> {
                val arguments = host.arguments ?: throw host.missingArgumentsError
                return arguments.getInt("EXTRA_PATIENT_ID", -1)
            }

            6 -> {
                val viewModel: AttachmentDetailViewModel = host.getViewModel()
                // Unlike index 4, this replaces viewModel.job without cancelling the job it held.
                viewModel.job = viewModel.viewModelScope.launch(block = ReportLoadJob(viewModel, null))
                return unit
            }

            7 -> {
                host.getViewModel().postEvent(Capture.Video)
                return unit
            }

            8 -> {
                // Both delegate values are cast to Number before conversion, so any boxed numeric
                // type is accepted.
                return Pair(
                    (host.savedDelegate.value as Number).toInt(),
                    (host.viewController.value as Number).toLong()
                )
            }

            else -> {
                // Any other index, negative ones included, returns layoutId.
                return host.layoutId
            }
        }
    }

}
