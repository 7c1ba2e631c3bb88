/*
 * Guide state pairing a boolean flag with a Uri; the Uri is written first via writeParcelable,
 * then the flag as an int.
 */
package app.tutorial2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class UriFlagParcel extends ParcelableGuide {
   public static final Parcelable.Creator<UriFlagParcel> CREATOR =
         new StateCreator(9);

   public final boolean flag;
   public final Uri uri;

   public UriFlagParcel(boolean flag, Uri uri) {
      super();
      this.uri = uri;
      this.flag = flag;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // writeParcelable writes a null marker for a null Uri and the class name otherwise.
      dest.writeParcelable(this.uri, flags);
      // True is written as 1 and false as 0.
      dest.writeInt(this.flag ? 1 : 0);
   }
}
