/*
 * Parcelable holding a version code and a list. They are written as field 1, an int, and field 2,
 * the list through W_2.i, inside one block.
 */
package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch6.W_2;

import java.util.List;

public final class ItemListParcel extends O6.a_2 {
    public static final Parcelable.Creator<ItemListParcel> CREATOR = new H6.a_2(7);
    public final int code;
    /**
     * items is not final, so it can be replaced after construction, and the current list is the
     * one written.
     */
    public List items;

    public ItemListParcel(int code, List items) {
        this.code = code;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = W_2.j(parcel, 20293);
        W_2.l(parcel, 1, 4);
        parcel.writeInt(this.code);
        W_2.i(parcel, 2, this.items);
        W_2.k(parcel, start);
    }
}
