package app.ui.notifications;

/**
 * The row types of a notification list (ItemAdapter): the view type int is the ordinal, in the
 * order getItemViewType returns them (4, the loading error row, is never returned).
 */
public enum ItemType {
    DATE_TITLE,
    NOTIFICATION,
    EMPTY,
    RELOAD,
    LOADING_ERROR,
    ERROR,
    FORCE_GO,
    DISMISS
}
