package app.viewmodel

internal class SubmitNotificationLambda(
    private val owner: PatientSearchViewModel
) {
    suspend fun run() {
        // Submits the trimmed query; the second argument is always null here.
        owner.handleResult(owner.getTrimmedQuery(), null)
    }
}
