/*
 * Appliance kinds with NONE first, so ordinal order follows this declaration order.
 */
package app.model;

public enum ApplianceType {
    NONE,
    FIXED,
    ALIGNER,
    LINGUAL,
    CUSTOMIZED_BUCCAL,
    STANDARD_BUCCAL,
    REMOVABLE,
    AUXILIARY_APPLIANCE;
}
