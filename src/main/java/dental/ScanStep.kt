package dental

import java.io.Serializable

/**
 * A step of a guided photo scan, as listed in the video screen's steps extra.
 */
sealed class ScanStep : Serializable

object ScanFrontStep : ScanStep()

object ScanOpenStep : ScanStep()

object ScanOcclusalStep : ScanStep()

object ScanApplianceStep : ScanStep()
