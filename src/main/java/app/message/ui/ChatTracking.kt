package app.message.ui

import app.tooth.support.ToothViewActions
import app.viewmodel.MessageDoctorViewModel

/** Who is told of the practitioner's actions in the chat (the app's analytics tracker). */
val MessageDoctorViewModel.settingsRepository: ChatTracker
    get() = ChatTracker(analytics)

/** The chat's actions, tracked under the chat's own analytics names. */
class ChatTracker(private val tracker: ToothViewActions) {
    /** A message is sent from the chat's composer (MessageDoctorEffectHandler kind 1). */
    fun clear() {
        tracker.trackMessageSentFromChat()
    }
}
