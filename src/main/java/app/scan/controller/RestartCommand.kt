package app.scan.controller

/** The pause menu's Reset: the stage shown now starts again from its first step. */
object RestartCommand
