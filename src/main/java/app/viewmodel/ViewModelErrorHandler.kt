package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel

// One handler class serves several error callbacks; every kind reports the error the same way.
class ViewModelErrorHandler(
  private val viewModel: NotificationCenterViewModel,
  private val kind: Int
) : Function1<Throwable, Unit> {
  override fun invoke(throwable: Throwable) {
    // Kind never changes the outcome; any value, listed or not, reaches
    // cacheRepository.handleError.
    when (kind) {
      0 -> viewModel.cacheRepository.recordException(throwable)
      1 -> viewModel.cacheRepository.recordException(throwable)
      else -> viewModel.cacheRepository.recordException(throwable)
    }
  }
}
