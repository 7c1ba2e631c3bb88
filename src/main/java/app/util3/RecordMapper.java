package app.util3;

import app.db.DbRegulatoryDocument;
import app.domain.user.RegulatoryDocument;

import java.util.Date;

public abstract class RecordMapper {
    // Database model -> domain model conversion
    public static final RegulatoryDocument toRecord(final DbRegulatoryDocument document) {
        Date signDate;
        // -1 marks a missing sign date and becomes null. Any other value is read as epoch
        // milliseconds.
        if (document.signDate == -1L) {
            signDate = null;
        }
        else {
            signDate = new Date(document.signDate);
        }
        return new RegulatoryDocument(document.documentId, document.title, document.url, signDate);
    }
}
