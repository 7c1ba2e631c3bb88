package app.multiplex;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Row kinds of the scan comparison gallery (GalleryAdapter): a scan, or the loading placeholder.
 */
public enum GalleryItemType {
    SCAN,
    PLACEHOLDER;

    public static final List<GalleryItemType> ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));
}
