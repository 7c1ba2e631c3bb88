package app.events;

/**
 * The patient info list's progress row (PatientInfoAdapter type 3), shown after the scans while
 * more pages may remain. It carries no data, so two of them are never the same item.
 */
public final class LoadingProgress extends BaseEquality {
}
