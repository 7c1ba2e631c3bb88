/*
 * Reads the owner's current status and, while more pages or data remain, refreshes events, loads
 * the first page, or does both.
 */
package app.viewmodel

class AlertStateCoroutine(val owner: PatientInfoViewModel) {

    suspend fun run() {
        if (!owner.noMorePages) {
            // A null status skips the step, and a null flag counts as false.
            owner.statusFlow.value?.let {
                if (it.notifCall == true) owner.refreshEvents()
            }
        }

        if (!owner.hasNoData) {
            owner.statusFlow.value?.let {
                if (it.scanCall == true) owner.loadInitialPage()
            }
        }
    }

}
