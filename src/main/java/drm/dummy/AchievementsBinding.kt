package drm.dummy

import android.view.View

/**
 * View binding filled field by field by the screens that look their views up by hand: the
 * achievements screen (app bar, header, icon, four titled badge rows, metric cell) and the patient
 * information screen (app bar, banner, header, patient cards, documents sheet, refresh, buttons).
 * kind tells the two layouts apart; each screen sets only its own fields.
 */
class AchievementsBinding(@JvmField val kind: Int) {
    lateinit var root: View
    lateinit var appBar: View

    // Achievements screen
    lateinit var icon: View
    lateinit var headerText: View
    lateinit var firstTitle: View
    lateinit var secondTitle: View
    lateinit var thirdTitle: View
    lateinit var fourthTitle: View
    lateinit var firstRecycler: View
    lateinit var secondRecycler: View
    lateinit var thirdRecycler: View
    lateinit var fourthRecycler: View
    lateinit var metricCell: View

    // Patient information screen
    lateinit var banner: View
    lateinit var coordinatorView: View
    lateinit var detailsContainer: View
    lateinit var documentContainer: View
    lateinit var documentsView: View
    lateinit var header: View
    lateinit var patientCardRecyclerView: View
    lateinit var refresh: View
    lateinit var showScanBtn: View
    lateinit var showSyncBtn: View
}
