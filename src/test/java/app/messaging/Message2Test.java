/*
 * Checks Message2's derived flags and its printed form, building every message through one helper
 * that varies only type, subtype, text, aligner notification and attachment URL.
 */
package app.messaging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class Message2Test {

    /**
     * Fixes id 1, the epoch date and the remaining constructor arguments, so each test changes
     * only the fields its rule reads.
     */
    private static Message2 message(int type, int subtype, String text, AlignerNotificationModel notification, String attachmentUrl) {
        return new Message2(1L, new Date(0), text, true, false, type, subtype, null, notification, 4, attachmentUrl, null, null);
    }

    @Test
    public void alignerNotificationIsPendingOnlyForAlignerIndexesWithNoAlignerLeft() {
        // Pending needs type 2, subtype 3, a notification present and one built with 0. The next
        // three lines each break one of these and expect false.
        assertTrue(message(2, 3, "x", new AlignerNotificationModel(0), null).isAlignerNotificationPending());
        assertFalse(message(2, 3, "x", new AlignerNotificationModel(2), null).isAlignerNotificationPending());
        assertFalse(message(2, 3, "x", null, null).isAlignerNotificationPending());
        assertFalse(message(2, 2, "x", new AlignerNotificationModel(0), null).isAlignerNotificationPending());
    }

    @Test
    public void blankTextWithoutAttachmentHasNoContent() {
        // Whitespace-only text or a whitespace-only attachment URL both count as absent, so only
        // the non-blank attachment gives content here.
        assertFalse(message(2, 1, "  \n", null, null).getHasContent());
        assertFalse(message(2, 1, null, null, " ").getHasContent());
        assertTrue(message(2, 1, null, null, "files/1.png").getHasContent());
    }

    @Test
    public void unknownCodesPrintAsNull() {
        // Type 42 matches no known code and prints as null, while subtype 3 still prints by name.
        String printed = message(42, 3, "x", null, null).toString();
        assertTrue(printed.contains("type=null"));
        assertTrue(printed.contains("subtype=ALIGNER_INDEXES"));
        assertTrue(message(1, 1, "x", null, null).isUnknownType());
    }
}
