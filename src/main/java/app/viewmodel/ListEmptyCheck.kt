package app.viewmodel

import kotlinx.coroutines.flow.first

/**
 * Determines whether the scan card list is empty and proceeds to the storage check.
 *
 * Before the ViewModel is ready the list counts as not empty; once ready, it counts
 * as empty only if the current list value is present and empty.
 */
internal suspend fun ScanCardViewModel.listEmptyCheck(fromRefresh: Boolean) {
    val isEmpty = if (!this.dentistState) false else {
        // first() waits for one emission and then stops collecting, so later list changes are
        // ignored.
        val activity = this.scanCardItem.first() as List<*>?
        activity?.isEmpty() == true
    }
    checkStorageAndProceed(fromRefresh, isEmpty)
}
