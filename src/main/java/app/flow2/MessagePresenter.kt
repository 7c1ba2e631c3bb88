package app.flow2

/**
 * The owner of FetchSuspendLambda mode 0: the chat's view model, which the message attachment
 * flow (AuthModule.messageAttachmentsFlow) passes.
 */
typealias MessagePresenter = app.viewmodel.MessageDoctorViewModel
