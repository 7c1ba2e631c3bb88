package messages

/**
 * A message of a conversation as its long-press menu (CallbackAdapter.showMessageMenu) reads it:
 * the menu's copy entry copies [text].
 */
interface Message {
    val text: String?
}
