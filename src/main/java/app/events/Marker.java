package app.events;

/**
 * Empty marker interface; implementers gain no methods from it.
 */
public interface Marker {
}
