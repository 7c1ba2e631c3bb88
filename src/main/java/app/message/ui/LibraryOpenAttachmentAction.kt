package app.message.ui

/**
 * Library code (obfuscated f1 and x1 classes) that R8 had merged into
 * app.message.ui.OpenAttachmentAction as its kinds 1 and above, moved out of it unchanged; nothing
 * in the app creates these kinds.
 */
class LibraryOpenAttachmentAction(
    @JvmField val source: Any,
    @JvmField val id: Long,
    @JvmField val kind: Int
) : () -> Any? {

    override fun invoke(): Any? { val attachmentId = id; val receiver = source; when (kind) {
        1 -> {
            return ((receiver as f1.q_2) as f1.X_2).b(attachmentId)
        }

        else -> {
            (receiver as x1.J_2).a().V0().B(attachmentId)
            return Unit
        }
    } }
}
