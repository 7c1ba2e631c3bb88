package com.h43.jalrarix.pres.viewmodel.impl.base

import android.app.Application

/**
 * A view model bound to one signed-in account: [accountId] keys every repository call it makes.
 */
abstract class ConnectedViewModel(application: Application, @JvmField val accountId: Int) : BaseViewModel(application)
