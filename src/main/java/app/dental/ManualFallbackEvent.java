package app.dental;

import app.milestone.Details;

public final class ManualFallbackEvent extends NamedEvent implements Labeled {
    public final String label;
    public final Details details;

    public ManualFallbackEvent(String label, Details details) {
        // The event name is fixed. Only the label and details vary, and either may be null.
        super("ScanAssistManualFallback");
        this.label = label;
        this.details = details;
    }

    @Override
    public String label() {
        return label;
    }
}
