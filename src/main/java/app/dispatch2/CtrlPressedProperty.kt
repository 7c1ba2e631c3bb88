/*
 * Exposes as a property reference whether Ctrl is held for a key input, read from its native key
 * event.
 */
package app.dispatch2

import app.input.Buffers
import app.input.KeyInput
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference reading whether Ctrl is held for a key event.
 */
class CtrlPressedProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * The receiver must be a KeyInput; anything else throws.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as KeyInput).nativeKeyEvent.isCtrlPressed

    companion object {
        @JvmField
        val INSTANCE = CtrlPressedProperty(
            Buffers::class.java,
            "isCtrlPressed",
            "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z",
            1,
        )
    }
}
