package app.dispatch2

import app.viewmodel.ScanDetailGalleryViewModel
import com.h43.jalrarix.ui.previous.PreviousScanGalleryLightActivity

/**
 * The one-based page the light gallery opens on (ScreenEventLambda kind 19): the photo index the
 * screen was opened with (its INDEX extra, zero-based), the first page when none was given (-1).
 */
val ScanDetailGalleryViewModel.initialPage: Int
    get() = (index?.takeIf { it >= 0 } ?: PreviousScanGalleryLightActivity.START_INDEX) + 1
