package events

import app.domain.user.PreviousScanItem
import app.model.Auth
import java.util.Date

/**
 * A previous scan as its gallery shows it (ScanDetailGalleryViewModel.photoGroupsState): its
 * date, its photos and the account credentials that load them.
 */
data class ScanState(
    val date: Date,
    val listPhotos: List<PreviousScanItem>,
    val auth: Auth
)
