package domain

/** The app build an environment entry may be shown on; matched by name, ignoring case. */
enum class BuildVariant { DEBUG, RELEASE }
