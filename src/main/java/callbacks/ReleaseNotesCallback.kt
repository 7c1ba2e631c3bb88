package callbacks

import app.domain.user.MigrationFlagModel
import app.home.HomeFragment

/**
 * Runs when a release notes dialog is closed ([kind] 23: the doctor dashboard's): the notes it
 * showed are stored as shown, so the dialog does not come back.
 */
class ReleaseNotesCallback(
    private val fragment: HomeFragment,
    private val kind: Int,
    private val releaseNotes: ArrayList<MigrationFlagModel>,
) : () -> Unit {
    override fun invoke() {
        fragment.getViewModel().onReleaseNotesShown(releaseNotes)
    }
}
