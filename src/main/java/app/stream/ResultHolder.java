package app.stream;

/**
 * A view binding of a layout that is a single view: value is that view.
 */
public final class ResultHolder {
    public final Object value;
    /** The view under the name the error banner row (BannerViewHolder) reads it by. */
    public final Object banner;

    public ResultHolder(Object obj) {
        this.value = obj;
        this.banner = obj;
    }
}
