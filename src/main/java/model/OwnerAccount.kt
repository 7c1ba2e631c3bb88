package model

/** The account a message item is shown for (MessageProcessor.buildMessage: the item's auth). */
typealias OwnerAccount = app.model.Auth
