package app.viewmodel

import app.domain.user.RegulatoryDocument
import app.events.LoadFailed
import app.events.OpenUrl
import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryLabelViewModel

internal suspend fun RegulatoryLabelViewModel.loadRegulatoryLabel(labelInput: RegulatoryDocument) {

  // Marks loading; every outcome branch below falls through to the reset at the end.
  this.signedState.value = true

  val (cancel, map) = regulatoryDao.syncDocument(accountId, labelInput)

  // Outcomes are matched by their declaration order
  when (cancel.ordinal) {
    0 -> {
      // A success with no mapping posts nothing.
      if (map != null) {
        this.postEvent(OpenUrl(map.url))
      }
    }
    1 -> {
      this.postEvent(LoadFailed)
    }
    2 -> this.startUpload()
    3 -> {
      val result = this.fetchRecords()
      // Downloads only when records exist and are registered; anything else posts LoadFailed.
      if (result != null && result.isRegistered()) {
        this.startDownload()
      } else {
        this.postEvent(LoadFailed)
      }
    }
  }
  this.signedState.value = false
}

/**
 * Launched when a document row of the regulatory label screen is clicked (ClickHandler kind 10):
 * loads [document] through [loadRegulatoryLabel]. completion is the slot the launcher's coroutine
 * form passes (unused).
 */
class RegulatoryLabelLoadCoroutine(
    private val viewModel: RegulatoryLabelViewModel,
    private val document: RegulatoryDocument,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.loadRegulatoryLabel(document)
    }
}
