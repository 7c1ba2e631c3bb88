package logging

// The logger names some scan files import from this package (app.logging holds them).
typealias ClinicLogger = app.logging.ClinicLogger
typealias DefaultConfig = app.logging.DefaultConfig
