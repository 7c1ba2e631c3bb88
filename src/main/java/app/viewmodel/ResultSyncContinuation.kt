package app.viewmodel

import app.events.Audio

suspend fun MessageDoctorViewModel.downloadAttachment(item: Audio) {
    // Without a loaded patient nothing is queued and the call just returns.
    val p = fetchRecords() ?: return
    uploadRepository.enqueueDownload(p, item.attachmentUrl, true) { }
}
