package app.viewmodel

/**
 * Where the appointment streams' failures go (kind 0 the upcoming appointment, 1 the past one):
 * to the view model's crash reporter, as the other screens' streams report theirs.
 */
class AppointmentErrorHandler(private val viewModel: AppointmentViewModel, private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.cacheRepository.recordException(error)
    }
}
