package com.h43.jalrarix.pres.viewmodel.impl

import app.action2.ActionHandler
import android.app.Application
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import app.sync.DashboardSyncModule
import app.model.Patient3

class MaintenanceViewModel(app: Application, accountId: Int) : ConnectedViewModel(app, accountId), ActionHandler {

    /**
     * Resolved from Kodein when this view model is constructed, as a plain assignment rather than
     * a delegate.
     */
    val injectedService: DashboardSyncModule = instance()

    /** The signed-in account whose sync the retry runs; null once signed out. */
    suspend fun loadPatient(): Patient3? = fetchRecords()

    /** The sync answered Logout: the session is over. */
    fun logout() = onDisconnected()
}
