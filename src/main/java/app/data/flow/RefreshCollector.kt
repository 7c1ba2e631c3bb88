package app.data.flow

internal class RefreshCollector(private val viewModel: PlayerViewModel) {
    suspend operator fun invoke() {
        // Without a subscriber the request is lost, because events keeps no replay.
        viewModel.events.emit(PlayerEvent.Reset)
    }
}
