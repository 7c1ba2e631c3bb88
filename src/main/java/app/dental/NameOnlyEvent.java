/*
 * Analytics event whose name is set once by the caller and returned unchanged.
 */
package app.dental;

import app.util3.AnalyticsEvent;

public final class NameOnlyEvent extends AnalyticsEvent {
    public final String name;
    public NameOnlyEvent(String name){
        this.name=name;
    }
    @Override
    public final String getName(){
        return name;
    }
}
