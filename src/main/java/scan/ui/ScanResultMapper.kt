/*
 * Video scene that styles NoFlagBase2 results with toStyleSpec and leaves all other results to the
 * base mapping.
 */
package scan.ui

import app.camera2.VideoSceneFragment
import app.tutorial2.NoFlagBase2
import app.tutorial2.ResultBaseTop
import app.tutorial2.ScanFlagSource
import app.util3.toStyleSpec

class ScanResultMapper : VideoSceneFragment() {

    override fun resourceFor(result: ScanFlagSource): ResultBaseTop {
        return if (result is NoFlagBase2) result.toStyleSpec()
        else super.resourceFor(result)
    }

}
