package app.viewmodel

/** After a send, the waiting flag goes to enabledState (MessageDoctorViewModel.submitMessage / markConversationRead). */
typealias RefreshMessagesTask = EmitFlagJob
