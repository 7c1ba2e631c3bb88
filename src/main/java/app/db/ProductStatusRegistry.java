/*
 * Exposes every UploadStatus constant as a Kotlin EnumEntries list, in declaration order.
 */
package app.db;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import app.capture.UploadStatus;

public abstract class ProductStatusRegistry {

    public static final EnumEntries productStatuses =
            EnumEntriesKt.enumEntries(UploadStatus.values());
}
