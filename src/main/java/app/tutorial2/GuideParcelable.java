/*
 * Marker interface that binds guide types to Android's Parcelable contract without adding methods.
 */
package app.tutorial2;

import android.os.Parcelable;

public interface GuideParcelable extends Parcelable {
}
