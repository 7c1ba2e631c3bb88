package app.adapter;

/**
 * Holds the object its users hand their work to: a value, a listener or a service, read and
 * replaced through delegate.
 */
public class DelegatingAdapter {
    public Object delegate;

    public DelegatingAdapter() {
    }

    public DelegatingAdapter(Object delegate) {
        this.delegate = delegate;
    }
}
