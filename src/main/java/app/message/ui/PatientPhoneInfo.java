package app.message.ui;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Row kinds of the doctor's conversation (ContentAdapter mode 1), in getItemViewType's order.
 */
public enum PatientPhoneInfo {
    GENERIC,
    AUDIO,
    ALIGNER,
    LINK_PREVIEW,
    DATE_TITLE,
    NONE,
    LOADING_ERROR;

    public static final List<PatientPhoneInfo> ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));
}
