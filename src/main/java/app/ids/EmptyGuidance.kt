package app.ids

import app.tutorial2.ResultBaseTop
import app.tutorial2.VoidValue

/** The cue a stage is given when a scene item is neither new nor sticky: nothing to play. */
val EmptyGuidance: ResultBaseTop = VoidValue.EMPTY
