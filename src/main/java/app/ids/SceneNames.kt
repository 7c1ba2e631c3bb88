package app.ids

import app.tutorial2.GuideParcelable
import app.tutorial2.Guidance
import app.tutorial2.ScanFlagSource

/*
 * The names the scene pages (SceneHostFragment, VideoSceneFragment) give the tutorial2 step types:
 * the scene a page is set to, the state it is updated with, and the cue it presents.
 */

typealias SceneStep = Guidance

typealias StepState = GuideParcelable

typealias GuideItem = ScanFlagSource
