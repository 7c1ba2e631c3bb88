package app.dispatch2

import android.view.View
import app.attachment.send.AttachmentDetailFragment

/**
 * A callback over an owner and two values; [kind] picks what it does with them. Kind 4 is the
 * failure callback of AttachmentDetailFragment.loadImage(path, isVideo): the page shows its error
 * state (hidePlaceholder) and its retry button loads the same image again, as the retry of the
 * animated loads does (DispatchLambda kinds 15 and 16).
 */
class ActionLambda(
    @JvmField val owner: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            4 -> {
                val fragment = owner as AttachmentDetailFragment
                val path = first as String
                val isVideo = second as Boolean
                AttachmentDetailFragment.hidePlaceholder(fragment)
                fragment.binding?.placeholder?.setOnClickListener(View.OnClickListener {
                    AttachmentDetailFragment.prepareLoad(fragment)
                    fragment.loadImage(path, isVideo)
                })
            }
            else -> throw IllegalArgumentException("ActionLambda kind $kind")
        }
        return Unit
    }
}
