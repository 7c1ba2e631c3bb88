package app.dental;

import android.os.Parcelable;

/**
 * A step of a scan under review. Its flag may be null; subclasses may answer getFlag otherwise.
 */
public abstract class ReviewItem implements Parcelable {
    private final Boolean flag;
    public final int code;

    public ReviewItem(Boolean flag, int code) {
        this.flag = flag;
        this.code = code;
    }

    public Boolean getFlag() {
        return this.flag;
    }

    /**
     * The step's name as shown.
     */
    public abstract String getText();
}
