package com.h43.jalrarix.upload

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.work.ListenableWorker
import app.data.sync.UploadBinder
import app.storage.UploadBlocked
import app.storage.UploadCompleted
import app.storage.UploadIdle
import app.storage.UploadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * ScheduledJobUpload's connection to UploadForegroundService: once bound it follows the upload
 * state the service hands out (UploadBinder) in the worker's upload scope, and gives the work's
 * result to [callback] when the upload ends: done or nothing to upload is a success, a refused
 * upload a failure. A lost service asks for a retry.
 */
class UploadServiceConnection(private val worker: ScheduledJobUpload) : ServiceConnection {

    /** Takes the result once; ScheduledJobUpload clears it when it unbinds. */
    var callback: ((ListenableWorker.Result) -> Unit)? = null

    private fun finish(result: ListenableWorker.Result) {
        // The result is handed on once only (the worker resumes its continuation with it).
        val cb = callback ?: return
        callback = null
        cb(result)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        @Suppress("UNCHECKED_CAST")
        val states = (service as UploadBinder).service as Flow<UploadState>
        worker.uploadScope.launch {
            states.collect {
                when (it) {
                    is UploadCompleted, is UploadIdle -> finish(ListenableWorker.Result.success())
                    is UploadBlocked -> finish(ListenableWorker.Result.failure())
                    // Uploading, or waiting for the network: the work goes on.
                    else -> Unit
                }
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        finish(ListenableWorker.Result.retry())
    }
}
