/*
 * Empty abstract Parcelable base, extended by Appliances and Braces.
 */
package app.dental;

import android.os.Parcelable;

public abstract class Treatment implements Parcelable {
}
