/*
 * Analytics event always named "ScanAssistManualFallback". It carries a label string, which
 * label() returns, and a BusinessServices details object.
 */
package app.dental;

import app.milestone.BusinessServices;

public final class ManualFallbackEvent extends NamedEvent implements Labeled {
    public final String label;
    public final BusinessServices details;

    public ManualFallbackEvent(String label, BusinessServices details) {
        super("ScanAssistManualFallback");
        this.label = label;
        this.details = details;
    }

    @Override
    public String label() {
        return label;
    }
}
