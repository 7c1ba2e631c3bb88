package app.consumable

/**
 * A one-off signal posted through a flow (a request code answered, a screen refresh), carrying its
 * [content].
 */
class ConsumableEvent<out T>(val content: T)
