package app.db;

import app.enums.EnumLookup;
import app.capture.UploadStatus;

public abstract class ProductStatusRegistry {

    /**
     * Built once, at class initialization, from every UploadStatus constant.
     */
    public static final EnumLookup productStatuses =
            new EnumLookup(UploadStatus.values());
}
