package app.logging

/** The logger of the video scene pages. */
object SceneLog : ClinicLogger("SceneLog")
