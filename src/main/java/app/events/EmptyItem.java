package app.events;

/**
 * The patient info list's empty row (PatientInfoAdapter type 2): no scan to show and no page left
 * to load. It carries no data, so two of them are never the same item.
 */
public final class EmptyItem extends BaseEquality {
}
