package callbacks

/** A callback taking one value (avatar.PhotoScanner hands it the errors of its jobs). */
typealias OneArgFunction = (Any?) -> Unit
