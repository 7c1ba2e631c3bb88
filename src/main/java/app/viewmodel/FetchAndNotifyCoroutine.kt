package app.viewmodel

import app.events.OpenUrl
import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryLabelViewModel
import kotlinx.coroutines.flow.first

internal suspend fun RegulatoryLabelViewModel.fetchAndNotify() {

  // Suspends for the first value; opens a URL only if udiUrl is set.
  val urls = this.regulatoryUrls.first()

  if (urls != null) {
    val url = urls.udiUrl
    if (url != null) {
      this.postEvent(OpenUrl(url))
    }
  }
}

/**
 * Launched by the second row of the regulatory label screen (RegulatoryLabelClickListener kind 1):
 * [fetchAndNotify]. completion is the slot the launcher's coroutine form passes (unused).
 */
class FetchAndNotifyCoroutine(
    private val viewModel: RegulatoryLabelViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.fetchAndNotify()
}
