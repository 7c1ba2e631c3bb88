package app.attachment.send

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Collects the audio player events while the fragment is resumed
suspend fun observeResumedLifecycle(fragment: AttachmentDetailFragment) {
    // Collection is cancelled when leaving RESUMED and restarted on each resume.
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        observeAudioState(fragment)
    }
}
