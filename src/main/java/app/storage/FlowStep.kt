package app.storage

/**
 * A step that the sign-in flow ends on; subclasses carry what the login screen shows next.
 */
abstract class FlowStep
