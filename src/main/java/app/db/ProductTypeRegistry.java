/*
 * Exposes every UploadStep constant as a Kotlin EnumEntries list, in declaration order.
 */
package app.db;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import app.capture.UploadStep;

public abstract class ProductTypeRegistry {

    public static final EnumEntries productTypes =
            EnumEntriesKt.enumEntries(UploadStep.values());
}
