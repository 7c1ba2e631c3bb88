package app.attachment.send

import app.viewmodel.AttachmentDetailViewModel

// Collects the audio player events into the fragment
suspend fun observeAudioState(fragment: AttachmentDetailFragment) {
    val viewModel: AttachmentDetailViewModel = fragment.getViewModel()
    // Suspends until the flow completes or the caller is cancelled. Index 0 expects AudioEvent
    // values.
    viewModel.combinedState.collect(AttachmentStateCollector(fragment, 0))
}
