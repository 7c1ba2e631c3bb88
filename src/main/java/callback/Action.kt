package callback

/** A step a scene runs when a cue or a button is done with (no argument, no result). */
typealias Action = () -> Unit
