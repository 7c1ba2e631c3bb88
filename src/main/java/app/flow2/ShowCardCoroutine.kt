/*
 * Makes the journal screen's hint view visible when the feature is enabled, a patient is loaded
 * who has not rated the app, and their scan count exceeds four.
 */
package app.flow2

import android.view.View
import app.scan.ui3.ScanPermissionsController
import app.home.JournalFragment
import agenda.item.MetricItem

suspend fun JournalPresenter.showCardCoroutine(countTimeline: MetricItem) {
    val pp = loadPatient()

    if (enabled && pp != null
        && !pp.hasRatedTheApp && countTimeline.numberOfScan > 4
    ) {
        ((view as JournalFragment).binding?.hint as ScanPermissionsController?)?.let {
            it.first.visibility = View.VISIBLE
        }
    }
}
