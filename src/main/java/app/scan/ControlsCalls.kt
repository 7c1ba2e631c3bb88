package app.scan

/*
 * The controls screen's collectors and click listeners under the names ControlsFragment uses:
 * the same classes with the same (fragment, kind) constructors.
 */

/** Kind 0 the screen state, 1 the teeth preview mode, any other the action button's enabled state. */
typealias ControlsCollector = StateCollector2

/** Kinds 0 to 3 and any other value (4): the controls' buttons. */
typealias ControlsClickListener = ButtonClickListener
