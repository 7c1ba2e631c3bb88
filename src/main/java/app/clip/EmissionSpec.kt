package app.clip

import app.callback.Callback

/** The video cue a scene page plays (VideoSceneFragment.setupVideoSurface). */
typealias EmissionSpec = Callback
