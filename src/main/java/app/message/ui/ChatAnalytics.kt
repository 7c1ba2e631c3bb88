package app.message.ui

import app.tooth.support.ToothViewActions

// The chat screen's analytics (MessageDoctorActionLambda): the events it sends from the chat.

internal fun ToothViewActions.trackPatientCardOpened() = trackPatientCardOpenedFromChat()

internal fun ToothViewActions.trackQuickRepliesOpened() = trackOpenQuickReplyFromChat()
