package app.di;

/** Lifecycle hooks of a presenter. */
public interface Controllable {
    /**
     * BasePresenter's versions of all three hooks only null-check its logger.
     */
    void reset();

    void start();

    void stop();
}
