package achievement.ui;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The two row kinds of the achievements list, in view type order (AchievementAdapter): a badge
 * with its progress (ProgressItem, type 0) and a section title (TextItem, type 1).
 */
public enum BeforeAfterInfo {
    PROGRESS,
    TITLE;

    /** All kinds, indexed by view type. */
    public static final List<BeforeAfterInfo> ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));
}
