package app.message.ui;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Row kinds of the quick reply list (NotificationAdapter): one, the two-line cell.
 */
public enum NotificationViewType {
    TWO_LINE_CELL;

    public static final List<NotificationViewType> entries = Collections.unmodifiableList(Arrays.asList(values()));
}
