package app.flow2

import app.model.Patient3

/**
 * An account that is no longer active counts as archived: the home screen's startup checks
 * (onboarding, regulatory documents) skip it.
 */
val Patient3.isArchived: Boolean get() = !isActive
