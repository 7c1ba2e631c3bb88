package app.message.ui;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Row kinds of the patient's message timeline (ContentAdapter mode 0), in getItemViewType's order.
 */
public enum MessageType {
    DATE_TITLE,
    GENERIC,
    AUDIO,
    ALIGNER,
    LINK_PREVIEW,
    PHOTOSET,
    UNREAD_INDICATOR;

    public static final List<MessageType> ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));
}
