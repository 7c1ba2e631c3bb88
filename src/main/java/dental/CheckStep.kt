package dental

import java.io.Serializable

/**
 * A step of a check scan, as listed in the video screen's steps extra.
 */
sealed class CheckStep : Serializable

object CheckFrontStep : CheckStep()

object CheckOpenStep : CheckStep()

object CheckOcclusalStep : CheckStep()

object CheckApplianceStep : CheckStep()
