/*
 * Maps a stored regulatory document to the domain one, keeping id, title and URL and turning the
 * sign date from milliseconds into a Date.
 */
package app.util3;

import app.domain.user.RegulatoryDocument;

import java.util.Date;

public abstract class RecordMapper {
    // Database model -> domain model conversion
    public static final RegulatoryDocument toRecord(final app.db.RegulatoryDocument document) {
        Date signDate;
        // -1 marks an unsigned document and becomes a null date.
        if (document.getSignDate() == -1L) {
            signDate = null;
        }
        else {
            signDate = new Date(document.getSignDate());
        }
        return new RegulatoryDocument(document.getDocumentId(), document.getTitle(), document.getUrl(), signDate);
    }
}
