package messages

/**
 * An entry of the practice's conversation with a patient, as its long-press menu
 * (CallbackAdapter.showMessageMenu) reads it: the text the menu copies.
 */
interface Message {
    fun getText(): String?
}
