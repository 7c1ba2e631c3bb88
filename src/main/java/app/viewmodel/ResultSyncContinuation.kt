package app.viewmodel

import app.events.Audio

suspend fun Auth.downloadAttachment(item: Audio) {
    // Without a loaded patient nothing is queued and the call just returns.
    val p = loadPatient() ?: return
    uploadRepository.enqueueDownload(p, item.attachmentUrl, true) { }
}
