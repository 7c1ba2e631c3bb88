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
