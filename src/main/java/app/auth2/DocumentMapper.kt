/*
 * Converts a network document into a domain RegulatoryDocument, copying id, title and url and
 * turning the optional acceptance time into a Date.
 */
package app.auth2

import app.domain.user.RegulatoryDocument
import com.h43.jalrarix.net.API
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal object DocumentMapper : (API.Document) -> RegulatoryDocument {

    override fun invoke(document: API.Document): RegulatoryDocument {
        // accepted_at is given in seconds
        val acceptedAt = document.accepted_at?.let {
            // Seconds become milliseconds, so 1700 gives a Date at 1,700,000 ms; a null
            // accepted_at stays null.
            Date(it.toDuration(DurationUnit.SECONDS).inWholeMilliseconds)
        }
        return RegulatoryDocument(document.id, document.title, document.url, acceptedAt)
    }
}
