package app.scan5

internal suspend fun ScanPresenter.belnoLinJob() {
    // Collecting never completes normally.
    resultState.updates.collect {
        // Updates are handled one at a time, so a slow callback holds back later ones.
        onCompleteCallback(it)
    }
}
