package app.lambda

import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda
import app.events.MessageByPatient
import messaging.MessageEntry
import messaging.MessageMetadata
import patients.AuthorDirectory
import patients.AuthorReference
import app.viewmodel.MessageAttachmentSendViewModel

/**
 * Tags of the merged SwitchLambda that no code constructs, moved out of it unchanged: the attachment
 * upload percentage and the patient message preview. They name classes and members in no file.
 */
class DetachedSwitchLambda(@JvmField val tag: Int, @JvmField val captured: Any?) :
    Lambda<Any?>(1),
    (Any?) -> Any? {

    /**
     * Branches run only for their side effect and return Unit. The library tags were
     * moved out.
     */
    override fun invoke(o: Any?): Any? {
        when (this.tag) {
            21 -> {
                val pair = o as Pair<*, *>
                val done = (pair.first as Number).toLong()
                val total = (pair.second as Number).toLong()
                val progress = (this.captured as MessageAttachmentSendViewModel).uploadProgress
                // Float division truncated to a whole percent, e.g. 512 of 2048 → 25.
                val percent = (done.toFloat() / total * 100).toInt()
                // Only the top is clamped: 3000 of 2048 → 146 → 100. A total of 0 gives Infinity →
                // 100 when done > 0, and NaN → 0 when done is 0.
                progress.k(if (percent <= 100) percent else 100)
                return Unit
            }

            23 -> {
                val entry = (o as Map.Entry<*, *>).value as MessageEntry
                val metadata = entry.metadata as MessageMetadata
                val authorId = metadata.authorId
                var author: AuthorReference? = null
                // An author reference is built only when both the author id and the directory are
                // present. Otherwise it stays null.
                if (authorId != null) {
                    val directory = this.captured as AuthorDirectory?
                    if (directory != null) {
                        author = AuthorReference(authorId, directory)
                    }
                }
                // Each run of CR/LF becomes one space, so "a\r\n\nb" becomes "a b".
                val text = Pattern.compile("[\n\r]+").matcher(entry.text).replaceAll(" ")
                val id = metadata.id
                val createdAt = metadata.createdAt
                return MessageByPatient(id, createdAt, author, text)
            }

        }
    }
}
