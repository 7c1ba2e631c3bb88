package app.flow2

/**
 * The owner of FetchSuspendLambda mode 0: the patient's chat presenter, which the message
 * attachment flow (messageAttachmentsFlow) passes.
 */
typealias MessagePresenter = MessagePresenterImpl
