package messages

/**
 * A conversation entry that was sent with an attachment (app.events.Contact): its long-press menu
 * offers, besides copying the text, to open the attachment (ActionHandler kind 12), as the
 * patient's message menu does for a message id (CallbackAdapter.showCopyPopup).
 */
interface SentMessage : Message
