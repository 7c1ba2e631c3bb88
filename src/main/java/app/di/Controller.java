package app.di;

/**
 * Controllable under another name, with the calls the journal screen makes on its presenter.
 */
public interface Controller extends Controllable {
    /** The journal's next-appointment cell was tapped (JournalFragment). */
    void onAppointmentClicked();

    /** The journal's bottom sheet is closed by its secondary button. */
    void dismissSheet();

    /** Shows or hides the journal's pull-to-refresh spinner. */
    void setRefreshing(boolean refreshing);
}
