/*
 * Decides how a file picked on the patient message screen is handled by launching one of three
 * coroutine tasks in viewModelScope. Size is checked first, then the extension against the list
 * from getUnreadBadges, and anything else takes the plain send path. postStep forwards screen
 * steps unchanged through postEvent.
 */
package com.h43.jalrarix.pres.viewmodel.impl

import app.action2.ActionHandler
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.github.salomonbrys.kodein.instance
import app.data.AttachmentFileType
import app.events.ScanStep
import files.matchesExtensionIn
import kotlinx.coroutines.launch
import app.model.PatientIdentity
import app.viewmodel2.MonitoringViewModel
import app.storage.FileStore
import app.viewmodel.AttachmentSaveTask
import app.viewmodel.SendFileAltContinuation
import app.viewmodel.SendFileContinuation
import java.io.File

class PatientAppMessageViewModel(application: Application, identity: PatientIdentity) : MonitoringViewModel(application, identity), ActionHandler {

    val messageRepository: FileStore = kodein.instance()

    /** A step of the message screen (unsupported file, video consent...), handed to it as an event. */
    fun postStep(step: ScanStep) = postEvent(step)

    companion object {
        @JvmStatic
        fun getUnreadBadges(): ArrayList<AttachmentFileType> {
            // Collects every AttachmentFileType entry not in excludedTypes, in declaration order,
            // into a new list on each call.
            return AttachmentFileType.entries.filterNotTo(ArrayList()) { b ->
                b in AttachmentFileType.excludedTypes
            }
        }
    }

    fun sendFile(file: File?) {
        file ?: return
        // Files above 150 MB take a separate path
        if (file.length() > 150000000L) {
            // length() counts bytes, so a 150,000,001-byte file lands here while one of exactly
            // 150,000,000 does not. A missing file reads as 0.
            viewModelScope.launch(block = SendFileAltContinuation(this, file))
            return
        }
        if (file.matchesExtensionIn(PatientAppMessageViewModel.getUnreadBadges())) {
            viewModelScope.launch(block = AttachmentSaveTask(this, file))
            return
        }
        viewModelScope.launch(block = SendFileContinuation(this, file))
    }
}
