package dental

import java.io.Serializable

/**
 * A step of a scan taken with the scanbox, as listed in the video screen's steps extra.
 */
sealed class ScanboxStep : Serializable

object ScanboxOpenStep : ScanboxStep()

object ScanboxOcclusalStep : ScanboxStep()

object ScanboxApplianceStep : ScanboxStep()
