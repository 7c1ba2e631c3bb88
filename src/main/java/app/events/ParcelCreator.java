package app.events;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * One creator class serves several parcelable types, chosen by kind. Each read sequence must match
 * the order its writer used.
 */
public final class ParcelCreator implements Parcelable.Creator {
  // Selects which parcelable type this creator produces.
  public final int kind;

  public ParcelCreator(int kind) {
    this.kind = kind;
  }

  public Object createFromParcel(Parcel parcel) {
    switch (kind) {
      case 0: {
        // DMAuthInfo reads the config, then the Email, as it writes them. Throws
        // ClassCastException when the second parcelable is not an Email, and
        // NullPointerException when either is null.
        return DMAuthInfo.CREATOR.createFromParcel(parcel);
      }
      case 1: {
        File file = (File) parcel.readSerializable();
        int widthHeight = parcel.readInt();
        return new Image2(widthHeight, file);
      }
      case 2: {
        int status = parcel.readInt();
        int page = parcel.readInt();
        String id = parcel.readString();
        return new Scan(id, status, page);
      }
      case 3: {
        // Reads and discards one int, so the parcel position matches what the writer produced.
        parcel.readInt();
        return Introduction.INSTANCE;
      }
      case 4: {
        parcel.readInt();
        return Notification2.INSTANCE;
      }

      // Any kind other than 0 to 4 falls back to Profile.
      default: {
        parcel.readInt();
        return Profile.INSTANCE;
      }
    }
  }

  public Object[] newArray(int size) {
    // Kinds here must map to the same types as in createFromParcel.
    switch (kind) {
      case 0: return new DMAuthInfo[size];
      case 1: return new Image2[size];
      case 2: return new Scan[size];
      case 3: return new Introduction[size];
      case 4: return new Notification2[size];
      default: return new Profile[size];
    }
  }
}
