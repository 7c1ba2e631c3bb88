/*
 * Parcelable abstract base; subclasses supply writeToParcel, describeContents and a CREATOR.
 */
package app.events;

import android.os.Parcelable;

public abstract class NavigationTarget implements Parcelable {

}
