package app.viewmodel

import app.milestone.Progress
import app.events.ErrorState2
import app.events.Restart

internal suspend fun MessageDoctorViewModel.dispatchResult(path: String) {
    // Without records, nothing is uploaded.
    val patient = requireRecords() ?: return
    val status = messageRepository.uploadMessage(
        patient,
        userId,
        path,
        null,
        ItemPredicates.NO_OP_ACTION_2
    )
    // Only SUCCESS resets. Any unlisted status posts Restart.
    when (status) {
        Progress.SUCCESS -> {
            postEvent(ErrorState2.INSTANCE)
            reset()
        }
        Progress.UPDATE -> startUpload()
        Progress.REGISTER_DEVICE -> startDownload()
        else -> postEvent(Restart.INSTANCE)
    }
}
