package app.logging

/**
 * The shared logger that classes without their own logger use (the playlist players, for one).
 */
object DefaultConfig : ClinicLogger("DefaultConfig")
