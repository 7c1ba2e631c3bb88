package app.stream;

/**
 * A view binding of a layout that is a single view: value is that view.
 */
public final class ResultHolder {
    public final Object value;

    public ResultHolder(Object obj) {
        this.value = obj;
    }
}
