package store

import model.MessageStoreKey

/**
 * The store of one attachment of a user's messages, bound by the presentation module per
 * [MessageStoreKey] (TimelineFactory kind 20).
 */
class MessageStore(@JvmField val key: MessageStoreKey)
