package app.dental;

/**
 * A step of a scan under review: a ValueBase whose flag may be null; subclasses may answer getFlag otherwise.
 */
public abstract class ReviewItem extends ValueBase {
    public final int code;

    public ReviewItem(Boolean flag, int code) {
        super(flag, code);
        this.code = code;
    }
}
