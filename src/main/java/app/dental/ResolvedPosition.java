/*
 * A ReviewItem that wraps another ReviewItem, source, and delegates getFlag to it, giving null
 * when there is no source. The superclass is built with null and 31, and the parcel holds only the
 * source.
 */
package app.dental;

import android.os.Parcel;
import android.os.Parcelable;
import sizes.ParcelCreatorFactory;

public final class ResolvedPosition extends ReviewItem {
    public static final Parcelable.Creator<ResolvedPosition> CREATOR = new ParcelCreatorFactory(16);
    public final ReviewItem source;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public ResolvedPosition(ReviewItem reviewItem) {
        super(null, 31);
        this.source = reviewItem;
    }

    @Override
    public final Boolean getFlag() {
        ReviewItem reviewItem = this.source;
        if (reviewItem == null) {
            return null;
        }
        return reviewItem.getFlag();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The source is written with writeParcelable, which also accepts a null source.
        dest.writeParcelable(this.source, flags);
    }
}
