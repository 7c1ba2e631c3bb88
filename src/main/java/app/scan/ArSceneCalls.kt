package app.scan

import app.dental.Alignable

/** The target's angulation, as ArSceneFragment reads it to turn the camera and place the target. */
fun Alignable.angle(): Float = angulation()
