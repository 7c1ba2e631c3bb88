package com.h43.jalrarix.pres.viewmodel.impl

import app.action2.ActionHandler
import android.app.Application
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import app.sync.DashboardSyncModule

class MaintenanceViewModel(app: Application, accountId: Int) : ConnectedViewModel(app, accountId), ActionHandler {

    /**
     * Resolved from Kodein when this view model is constructed, as a plain assignment rather than
     * a delegate.
     */
    val injectedService: DashboardSyncModule = instance()

}
