/*
 * Clears the view model's state, then posts a Search event so results are requested again.
 */
package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel
import app.events.Search

internal suspend fun AdditionalScanCenterViewModel.scanCenterRefresher() {
        resetState()

        postEvent(Search.INSTANCE)
    }
