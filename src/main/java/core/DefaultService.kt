package core

/**
 * What app.network2.ServiceFactory builds for an index past its last branch (the factory made
 * from a context always lands here). Nothing in the app calls a member of it, so it carries none.
 */
class DefaultService
