package app.logging

/**
 * Makes the ClinicLogger of an object, at once or on first use.
 */
object ClinicLoggerFactory {
    @JvmStatic
    fun create(owner: Any): ClinicLogger = ClinicLogger.create(owner)

    @JvmStatic
    fun lazyLogger(owner: Any): Lazy<ClinicLogger> = lazy { create(owner) }
}
