package reactive.internal;

/**
 * The throwable that ExceptionHelper stores once a reference is terminated. It carries no stack
 * trace, since it only marks the state.
 */
public final class TerminationMarker extends Throwable {
    public TerminationMarker(String message) {
        super(message);
    }

    @Override
    public Throwable fillInStackTrace() {
        return this;
    }
}
