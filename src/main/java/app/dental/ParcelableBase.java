/*
 * An empty abstract root that makes its subclasses Android Parcelable. Here State builds on it.
 */
package app.dental;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
}
