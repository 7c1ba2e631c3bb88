package app.domain.user

/**
 * Which default environment EnvironmentRepository falls back to when none is selected: INTERNAL
 * builds use "staging", EXTERNAL builds "production".
 */
enum class EnvironmentType { INTERNAL, EXTERNAL }
