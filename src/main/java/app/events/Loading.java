/*
 * Loading state without the forceGo flag its sibling states carry.
 */
package app.events;

public final class Loading extends LoadingState {
    public static final Loading INSTANCE = new Loading();
}
