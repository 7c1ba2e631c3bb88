/*
 * Posts a started event and then loads the regulatory documents. It posts a passed event if
 * loading returns true and a failed event otherwise.
 */
package app.viewmodel

import app.events.RegulatoryCheckFailed
import app.events.RegulatoryCheckPassed
import app.events.RegulatoryCheckStarted
import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryViewModel
import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryViewModel.Companion.loadRegulatoryDocuments

internal suspend fun RegulatoryStatusCheck(model: RegulatoryViewModel) {
    model.postEvent(RegulatoryCheckStarted)
    // Exactly one of the passed or failed events follows the started event.
    if (model.loadRegulatoryDocuments()) {
        model.postEvent(RegulatoryCheckPassed)
    } else {
        model.postEvent(RegulatoryCheckFailed)
    }
}
