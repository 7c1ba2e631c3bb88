/*
 * Holds a ClinicLogger, in a field named repository, for the version-check step.
 */
package app.sync;

import app.logging.ClinicLogger;

public final class VersionCheckAction {
    public final ClinicLogger repository;

    public VersionCheckAction(ClinicLogger repository) {
        this.repository = repository;
    }
}
