package app.multiplex;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Row kinds of the scan history list: 0 the year header, 1 a scan line. ScanInfoAdapter reads
 * them the way a compiled enum exposes them ($VALUES, ENTRIES, ordinal()).
 */
public final class ScanInfoViewType {
    public static final ScanInfoViewType YEAR = new ScanInfoViewType(0);
    public static final ScanInfoViewType LINE = new ScanInfoViewType(1);
    public static final ScanInfoViewType[] $VALUES = {YEAR, LINE};
    public static final List<ScanInfoViewType> ENTRIES = Collections.unmodifiableList(Arrays.asList($VALUES));

    private final int ordinal;

    private ScanInfoViewType(int ordinal) {
        this.ordinal = ordinal;
    }

    public int ordinal() {
        return ordinal;
    }
}
