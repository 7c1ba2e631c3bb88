/*
 * Analytics event whose name is exactly the text given to the constructor.
 */
package app.dental;

import app.util3.AnalyticsEvent;

public final class NamedText extends AnalyticsEvent {
    public final String text;

    public NamedText(String text) {
        super();
        this.text = text;
    }

    @Override
    public String getName() {
        return this.text;
    }
}
