package app.data.flow

import app.domain.user.PreviousScan
import app.domain.user.UserProfile
import app.milestone.Milestone
import app.model.Patient
import app.storage.AccessMode
import app.storage.PictureIdle
import app.storage.ViewerClosed
import app.storage.ViewerMode
import app.sync.AccountManager
import app.sync.AccountSyncManager
import app.events.PictureLoadState
import app.model.Patient3 as PatientEntry
import app.panel.PanelContent
import app.panel.PanelOpen
import app.panel.PanelState

/**
 * Kinds of the merged ActionReducer that no code constructs, moved out of it unchanged (left out
 * of the build: they name classes and members in no file).
 */
internal class DetachedActionReducer(private val kind: Int, private val target: Any? = null) {

    suspend operator fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            // Ignores second; target must be an AccountManager.
            1 -> (target as AccountManager).resolvePhotoSource(first as PatientEntry, AccessMode.READ)

            3 -> (target as AccountSyncManager).getAttachment(first as Patient)

            6 -> {
                val loadState = first as PictureLoadState
                val mode = second as ViewerMode
                // A closed viewer forces PictureIdle whatever the load state is.
                if (mode is ViewerClosed) PictureIdle else loadState
            }

            8 -> {
                val content = first as PanelContent?
                val panelState = second as PanelState
                // Content shows only while the panel is open.
                if (panelState is PanelOpen) content else null
            }

            9 -> {
                // Only null falls back, so 0 is kept as is. For example, null with a null limit
                // gives 7.
                val value = first as Int?
                val patient = second as Patient
                // Falls back to the patient's own value, then to 7
                value ?: patient.limit ?: 7
            }

            else -> Pair(first as Patient, second as UserProfile)
        }
    }
}
