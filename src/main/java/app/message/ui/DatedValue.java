package app.message.ui;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Row kinds of the conversation list (ItemAdapter): a conversation, the loading row, the error row.
 */
public enum DatedValue {
    CONVERSATION,
    LOADING,
    LOADING_ERROR;

    public static final List<DatedValue> ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));
}
