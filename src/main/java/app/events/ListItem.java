/*
 * Parcelable list item base; each subclass reports its own size().
 */
package app.events;

import android.os.Parcelable;

public abstract class ListItem implements Parcelable {
  public abstract int size();
}
