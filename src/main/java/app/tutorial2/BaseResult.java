/*
 * Parcelable base for results that carry a list of items and one extra ReviewItem. toString prints
 * only the runtime class name, so item contents are not printed.
 */
package app.tutorial2;

import android.os.Parcelable;

import app.dental.ReviewItem;

import java.util.List;

public abstract class BaseResult implements Parcelable {

    public final List items;

    public final ReviewItem extra;

    public BaseResult(List items, ReviewItem extra) {
        this.items = items;
        this.extra = extra;
    }

    public List getItems() {
        return items;
    }

    public ReviewItem getExtra() {
        return extra;
    }

    public final String toString() {
        return getClass().getSimpleName();
    }
}
