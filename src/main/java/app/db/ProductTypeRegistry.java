package app.db;

import app.enums.EnumLookup;
import app.capture.UploadStep;

public abstract class ProductTypeRegistry {

    /**
     * Built once, at class initialization, from every UploadStep constant.
     */
    public static final EnumLookup productTypes =
            new EnumLookup(UploadStep.values());
}
