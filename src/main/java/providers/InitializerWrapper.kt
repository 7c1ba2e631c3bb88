package providers

/** The view model argument supplier PrescanActivity hands its factory (kind 9: the patient identity, paired). */
typealias InitializerWrapper = app.message.ui.ResultWrapperLambda
