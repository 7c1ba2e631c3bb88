package app.multiplex;

import android.widget.TextView;

/**
 * View binding of layout scan_info_year (2131624255), the scan history's year header: the root is
 * the text view that shows the year.
 */
public final class ScanInfoYearBinding {
    public final TextView root;
    public final TextView year;

    public ScanInfoYearBinding(TextView root, TextView year) {
        this.root = root;
        this.year = year;
    }
}
