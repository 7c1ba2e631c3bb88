/*
 * Builds two lookup tables once, when the class loads. ItemViewHolder indexes SEVERITY_CASES by
 * Severity ordinal to pick an icon color, and indexes STATUS_CASES by IntHasher.ordinal(status) to
 * pick the spinner or button state.
 */
package app.ui.notifications;

import app.scan4.Severity;

/**
 * Maps severity ordinals and status indices to the branches used by {@link ItemViewHolder}.
 */
public abstract class NotificationMappings {
    public static final int[] SEVERITY_CASES;
    public static final int[] STATUS_CASES;

    static {
        // The table is sized to the enum. Any ordinal past 4 keeps 0 and reaches the throwing
        // default in ItemViewHolder.
        int[] severityCases = new int[Severity.values().length];
        severityCases[3] = 1;
        severityCases[0] = 2;
        severityCases[4] = 3;
        severityCases[2] = 4;
        severityCases[1] = 5;
        SEVERITY_CASES = severityCases;
        // Index 0 maps to case 4, which shows the action button; indices 1 to 3 map to cases of
        // the same number.
        int[] statusCases = new int[4];
        statusCases[1] = 1;
        statusCases[2] = 2;
        statusCases[3] = 3;
        statusCases[0] = 4;
        STATUS_CASES = statusCases;
    }
}
