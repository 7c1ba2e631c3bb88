package com.h43.jalrarix.pres.viewmodel.impl.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.github.salomonbrys.kodein.instance
import event.PickerEvent
import java.io.File
import picker.BeforeAfterInfo
import app.action2.DialogAction
import app.action2.ImportAvatarAction
import app.action2.Listener
import picker.StageContinuationA
import app.storage.FileStore
import app.storage.clearTempImages
import app.storage.performMove

abstract class FilePickerViewModel(application: Application) : BaseViewModel(application), Listener {
    val pickerStore: FileStore = kodein.instance()

    val selectedFile = MutableLiveData<PickerEvent<File>>()
    val rejectEvents = MutableLiveData<PickerEvent<DialogAction>>()
    val acceptEvents = MutableLiveData<PickerEvent<ImportAvatarAction>>()

    /**
     * Destination for an accepted pick; null means nothing is moved, but temporary images are
     * still cleared.
     */
    abstract suspend fun awaitFile(): File?

    open suspend fun pickFile(accepted: Boolean) {
        val store = pickerStore

        // If accepted, move the selected file to the picked destination before clearing the temporary files
        if (accepted) {
            val newFile = awaitFile()      // may be null
            if (newFile != null) {
                // The move source is the file from the last posted selection. With no selection
                // there is nothing to move.
                val tmpFile = selectedFile.value?.file
                if (tmpFile != null) {
                    store.performMove(tmpFile, newFile)
                }
            }
        }
        // clear temporary images after the move (or on cancel)
        store.clearTempImages()
    }

    /**
     * Each call posts to exactly one of the two event streams: acceptEvents when accepted,
     * rejectEvents otherwise.
     */
    fun closePicker(accepted: Boolean) {
        if (accepted) {
            emitAccept(StageContinuationA)
        } else {
            emitReject(BeforeAfterInfo)
        }
    }

    fun emitReject(action: DialogAction) {
        // LiveData.setValue must run on the main thread. Every emit wraps the action in a new
        // PickerEvent.
        rejectEvents.value = PickerEvent(action)
    }

    /** Asks the screen to open the picker the action names (a file, a picture from the camera or gallery). */
    fun launchPicker(action: DialogAction) {
        emitReject(action)
    }

    fun emitAccept(action: ImportAvatarAction) {
        acceptEvents.value = PickerEvent(action)
    }

    companion object {
        /**
         * The form the decompiled continuation (Java) resumes the pick in: the picked file is
         * stored where [awaitFile] says, then the temporary images are cleared ([pickFile]).
         */
        @JvmStatic
        suspend fun pickAndStore(viewModel: FilePickerViewModel, accepted: Boolean) = viewModel.pickFile(accepted)
    }
}
