package app.events

/** Posted once the support chat knows the account (PatientProfileViewModel's supportRequestJob): the chat may open. */
object SupportChatReady
