package app.flow2

import com.h43.jalrarix.ui.message.MessageFragment

/**
 * The composer's text was already taken into account (MessageResult.ALREADY_AUTHENTICATED, a
 * conflict on the send): as after a send, the composer is emptied and the conversation synced, with
 * no confirmation to show.
 */
suspend fun MessagePresenterImpl.onMessageSent() {
    (scope as MessageFragment).binding?.composeText?.clearText()
    scanRepo.syncPatientMessages()
}
