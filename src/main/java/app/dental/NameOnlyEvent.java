package app.dental;

import app.util3.BaseEvent;

public final class NameOnlyEvent extends BaseEvent {
    public final String name;
    public NameOnlyEvent(String name){
        this.name=name;
    }
    /**
     * The name is fixed at construction and returned unchanged.
     */
    @Override
    public final String getName(){
        return name;
    }
}
