package achievement.ui

/**
 * A row of the achievements list: a text or the progress of one badge.
 */
interface ListItem
