package app.scene

import app.aperture.DentalApertureView
import com.google.android.filament.gltfio.FilamentInstance

/**
 * What a finished target appearance works on: the scene view, the target instances whose "Target
 * torus" is reset, and the action run at the end.
 */
class ItemScanRowBinding(
    @JvmField val view: DentalApertureView,
    @JvmField val instances: List<FilamentInstance>,
    @JvmField val onFinished: (() -> Unit)?,
)
