package app.scan

import app.aperture.DentalApertureView

/*
 * The scene view's calls under the names ArSceneFragment's coroutines use.
 */

/** Hides every target of the scene (DentalApertureView.hideAllTargets). */
fun DentalApertureView.hideTargets() = hideAllTargets()
