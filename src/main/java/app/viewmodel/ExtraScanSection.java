/*
 * Three sections in declared order, with ordinals 0 to 2.
 */
package app.viewmodel;

public enum ExtraScanSection {
    AdditionalScan,
    PracticeDetails,
    Hidden;
}
