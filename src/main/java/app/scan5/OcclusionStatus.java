/*
 * Outcomes of OcclusionChecker.classify, which returns null outside the wide-open aperture.
 */
package app.scan5;

public enum OcclusionStatus {
    Good,
    HiddenTeeth,
    NotOpenedEnough
}
