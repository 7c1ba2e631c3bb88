package app.state

import scene.cue.InstructionSceneViewModel

/** The scene of a video scene page (VideoSceneFragment.createScene). */
typealias ViewStateHolder = InstructionSceneViewModel
