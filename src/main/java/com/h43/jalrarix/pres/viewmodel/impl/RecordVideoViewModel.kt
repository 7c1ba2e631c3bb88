/*
 * View model for video recording: it builds on ConnectedViewModel with the given identifier and
 * only fetches a FileStore from kodein at construction.
 */
package com.h43.jalrarix.pres.viewmodel.impl

import app.action2.ActionHandler
import android.app.Application
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import app.storage.FileStore

class RecordVideoViewModel(application: Application, identifier: Int) : ConnectedViewModel(application, identifier), ActionHandler {

    val videoRepository: FileStore = kodein.instance()
}
