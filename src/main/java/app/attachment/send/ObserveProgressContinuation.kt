package app.attachment.send

import app.viewmodel.AttachmentDetailViewModel

// Collects the audio playback progress into the fragment
suspend fun observeProgress(fragment: AttachmentDetailFragment) {
    val viewModel: AttachmentDetailViewModel = fragment.getViewModel()
    // Suspends while collecting. Index 1 expects AudioProgressDuration values.
    viewModel.audioProgress.collect(AttachmentStateCollector(fragment, 1))
}
