package logging

import app.logging.ClinicLoggerFactory

/** The owner's logger, made on first use (ClinicLoggerFactory.lazyLogger under the name some services import from here). */
fun lazyLogger(owner: Any): Lazy<ClinicLogger> = ClinicLoggerFactory.lazyLogger(owner)
