package app.viewmodel

/**
 * The conversation screen's view model under the name messageHandleFlow gives it (a
 * ConnectedViewModel whose stored messages get their attachments' download states).
 */
typealias DoctorMessagesViewModel = MessageDoctorViewModel
