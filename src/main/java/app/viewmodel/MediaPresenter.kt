package app.viewmodel

/**
 * The owner of FetchSuspendLambda mode 2: the connected view model the message handle flow
 * (AuthModule.messageHandleFlow) passes.
 */
typealias MediaPresenter = com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
